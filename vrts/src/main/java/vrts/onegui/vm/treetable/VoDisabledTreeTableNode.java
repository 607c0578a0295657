package vrts.onegui.vm.treetable;

/** Tree-table node that can be greyed out, with the value of each column. */
public interface VoDisabledTreeTableNode {
    Object getData(int column);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
