package vrts.onegui.vm.plaf.windows;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

import vrts.common.ui.border.VBorderFactory;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VComboBoxCellRenderer;
import vrts.onegui.vm.widgets.VComboBoxTextRenderer;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;

/**
 * Look-and-feel delegate for VoComboBox. installUI casts the component, so any other JComboBox
 * subclass fails with a ClassCastException.
 */
public class VWindowsComboBoxUI extends BasicComboBoxUI {
	
    /**
     * This field is shared by every instance and is used only to measure a text field's height.
     * getMinimumSize sets its columns and font before each use, so state left by an earlier call
     * never matters.
     */
    private static final VoTextField sizer = new VoTextField();
    VoComboBox combo;
    private Dimension cachedDisplaySize ;

    public static ComponentUI createUI(JComponent paramJComponent) {
        return new VWindowsComboBoxUI();
    }
    
    public void installUI(JComponent paramJComponent) {
        super.installUI(paramJComponent);
        combo = (VoComboBox)paramJComponent;
        // Renderers are replaced only when absent or set by a look and feel (UIResource), so a
        // renderer the application set survives a look-and-feel switch.
        if (combo.getTextRenderer() == null ||
            combo.getTextRenderer() instanceof UIResource) {
            ListCellRenderer localListCellRenderer = createTextRenderer();
            if (localListCellRenderer instanceof VoTextField)
                ((VoTextField)localListCellRenderer).setBorder(VBorderFactory.createEmptyBorder(VGuiGlobals.windowsTextFieldInsets));
            combo.setTextRenderer(localListCellRenderer);
        }
        if (combo.getRenderer() == null ||
            combo.getRenderer() instanceof UIResource) {
            combo.setRenderer(createRenderer());
        }
        comboBox.setRequestFocusEnabled(true);
    }
    
    protected Dimension getDisplaySize() {
        // An editable combo with no items still gets a width of 100 and the editor's height.
        if (comboBox.isEditable() && comboBox.getModel().getSize() == 0)
        {
            return new Dimension(100, editor.getPreferredSize().height);
        }
        Dimension localDimension = new Dimension(0, 0);
        ListCellRenderer localListCellRenderer1 = combo.getRenderer();
        ListCellRenderer localListCellRenderer2 = combo.getTextRenderer();
        ComboBoxModel localComboBoxModel = comboBox.getModel();
        if ((localListCellRenderer1 != null) && (localComboBoxModel.getSize() > 0)) {
            if (!(localListCellRenderer2 instanceof JTextField)) {
                int j = localComboBoxModel.getSize();
                for (int k = 0; k < j; k++) {
                    // Every item is measured, so the cost grows with the number of items.
                    Component localComponent = localListCellRenderer1.getListCellRendererComponent(listBox, localComboBoxModel.getElementAt(k), -1, false, false);
                    

                    // The component is parented in currentValuePane only while its preferred size
                    // is taken, so nothing stays attached afterwards.
                    currentValuePane.add(localComponent);
                    localComponent.setFont(comboBox.getFont());
                    Dimension localDimension1 = localComponent.getPreferredSize();
                    currentValuePane.remove(localComponent);
                    localDimension.width = Math.max(localDimension.width, localDimension1.width); 
                    localDimension.height = Math.max(localDimension.height, localDimension1.height);
                }
            } else if (((JTextField)localListCellRenderer2).getColumns() > 0) {
                // A text-field text renderer with a column count sizes the display from its
                // columns instead of the items. With zero columns the size stays 0 by 0 unless the
                // editor enlarges it.
                localDimension = ((JTextField)localListCellRenderer2).getPreferredSize();
            }
            if (comboBox.isEditable()) {
                Dimension localDimension2 = editor.getPreferredSize();
                localDimension.width = Math.max(localDimension.width, localDimension2.width);
                localDimension.height = Math.max(localDimension.height, localDimension2.height);
            }
            // cachedDisplaySize is written into, never replaced, so it must already exist;
            // initFields creates it.
            cachedDisplaySize.setSize(localDimension.width, localDimension.height);
        } else {
            // Reached when the list renderer is null, or the model is empty and the combo is not
            // editable.
            localDimension = getDefaultSize();
        }
        return localDimension;
    }
    
    public Dimension getMinimumSize(JComponent paramJComponent) {
        if (!isMinimumSizeDirty) {
            // A copy, so callers cannot change the cached value.
            return new Dimension(cachedMinimumSize);
        }
        Dimension localDimension = getDisplaySize();
        Insets localInsets = getInsets();
        if (combo.getTextRenderer() instanceof UIResource) {
            // With a look-and-feel text renderer, the height is the sizer's preferred height for
            // the combo's column count and font. Insets are not added in this branch.
            sizer.setColumns(combo.getColumns());
            sizer.setFont(comboBox.getFont());
            localDimension.height = sizer.getPreferredSize().height;
        } else {
            localDimension.height += localInsets.top + localInsets.bottom;
        }
        // The inner height is reserved a second time in the width, as a square. Height 22 with top
        // and bottom insets of 2 gives 18, so a display width of 80 with side insets of 2 becomes
        // 80 + 4 + 18 = 102.
        int i = localDimension.height - (localInsets.top + localInsets.bottom);
        localDimension.width += localInsets.left + localInsets.right + i;
        cachedMinimumSize.setSize(localDimension.width, localDimension.height);
        isMinimumSizeDirty = false;
        return localDimension;
    }

    protected void selectNextPossibleValue() {
        super.selectNextPossibleValue();
    }

    protected void selectPreviousPossibleValue() {
        super.selectPreviousPossibleValue();
    }

    VoComboBox windowsGetComboBox() {
        return (VoComboBox)this.comboBox;
    }

    protected void installKeyboardActions() {
        super.installKeyboardActions();
        // These actions are bound with condition 1 (WHEN_ANCESTOR_OF_FOCUSED_COMPONENT), so they
        // also fire while the editor holds focus. In an editable combo the arrows move the
        // selection only while the popup is open. When it is closed, the popup's key handler opens
        // it instead.
        ActionListener arrowDownAction = new ActionListener() {
                public final void actionPerformed(ActionEvent paramAnonymousActionEvent) {
                    if (windowsGetComboBox().isEnabled() && 
                        (windowsGetComboBox().isEditable() == false 
                         || windowsGetComboBox().isEditable() 
                         && isPopupVisible(windowsGetComboBox())))
                        selectNextPossibleValue();
                }
            };
        this.comboBox.registerKeyboardAction(arrowDownAction, KeyStroke.getKeyStroke(40, 0), 1);
        ActionListener arrowUpAction = new ActionListener() {
                public final void actionPerformed(ActionEvent paramAnonymousActionEvent) {
                    if (windowsGetComboBox().isEnabled() && 
                        (windowsGetComboBox().isEditable() == false 
                         || windowsGetComboBox().isEditable() 
                         && isPopupVisible(windowsGetComboBox())))
                        selectPreviousPossibleValue();
                }
            };
        this.comboBox.registerKeyboardAction(arrowUpAction, KeyStroke.getKeyStroke(38, 0), 1);
    }

    void windowsSetPopupVisible(boolean paramBoolean) {
        setPopupVisible(comboBox, paramBoolean);
    }
    
    protected void uninstallKeyboardActions() {
        super.uninstallKeyboardActions();
        // The same two strokes registered in installKeyboardActions must be removed here, or the
        // actions stay on the combo after the UI is uninstalled.
        this.comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(40, 0));
        this.comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(38, 0));
    }

    protected ComboPopup createPopup() {
        return new VWindowsComboPopup(this, comboBox);
    }

    public void paintCurrentValueBackground(Graphics paramGraphics, Rectangle paramRect, boolean paramBoolean) {
        // The caller's colour is restored after filling, so later painting with this Graphics is
        // unaffected.
        Color localColor = paramGraphics.getColor();
        if (comboBox.isEnabled()) {
            paramGraphics.setColor(UIManager.getColor("ComboBox.background"));
        } else { 
            paramGraphics.setColor(UIManager.getColor("ComboBox.disabledBackground"));
        }
        paramGraphics.fillRect(paramRect.x, paramRect.y, paramRect.width, paramRect.height);
        paramGraphics.setColor(localColor);
    }

    public void paintCurrentValue(Graphics paramGraphics, Rectangle paramRect, boolean paramBoolean) {
        // The current value is drawn with the text renderer, not the list renderer used for popup
        // rows.
        ListCellRenderer localListCellRenderer = combo.getTextRenderer();

        if (comboBox.getSelectedIndex() == -1) {
          // nothing selected, nothing to paint
          return;
        }
        
        // the value is only shown as selected while the list is closed
        Component localComponent;
        if (paramBoolean && !isPopupVisible(comboBox)) {
            localComponent = localListCellRenderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, true, false);
        } else {
            localComponent = localListCellRenderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
            localComponent.setBackground(UIManager.getColor("ComboBox.background"));

        }

        localComponent.setFont(comboBox.getFont());
        // Colours are set on every paint, after the renderer returns, overriding whatever the
        // renderer chose.
        if (paramBoolean && !isPopupVisible(comboBox)) {
            localComponent.setForeground(listBox.getSelectionForeground());
            localComponent.setBackground(listBox.getSelectionBackground());
        } else {
            if (comboBox.isEnabled()) {
                localComponent.setForeground(comboBox.getForeground());
                localComponent.setBackground(comboBox.getBackground());
            } else {
                localComponent.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
                localComponent.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
            }
        }
        currentValuePane.paintComponent(paramGraphics, localComponent, comboBox, paramRect.x, paramRect.y, paramRect.width, paramRect.height);
    }
    
    protected ListCellRenderer createRenderer() {
        return new VComboBoxCellRenderer ();
    }
    
    protected ListCellRenderer createTextRenderer() {
        return new VComboBoxTextRenderer();
    }
    
    
    private final void initFields() {
        cachedDisplaySize = new Dimension(0, 0);
    }
    
    public VWindowsComboBoxUI() {
        initFields();
    }
    
    public static class VWindowsComboPopup extends BasicComboPopup {
        JComboBox comboBox;
        final VWindowsComboBoxUI comboBoxUI;
        
        protected KeyListener createKeyListener() {
            return new VWindowsComboPopup.InvocationKeyHandler(this);
        }
        
        public VWindowsComboPopup(VWindowsComboBoxUI paramVWindowsComboBoxUI, JComboBox paramJComboBox) {
            super(paramJComboBox);
            comboBoxUI = paramVWindowsComboBoxUI;
            comboBox = paramJComboBox;
        }
        
        public static class InvocationKeyHandler extends BasicComboPopup.InvocationKeyHandler {
            final VWindowsComboPopup popup;
            
            public void keyReleased(KeyEvent paramKeyEvent) {
                // F4 (key code 115) toggles the popup whether or not the combo is editable.
                if (paramKeyEvent.getKeyCode() == 115) {
                    if (popup.isVisible()) {
                        popup.hide();
                    } else {
                        popup.show();
                    }
                } else if (paramKeyEvent.isAltDown() && paramKeyEvent.getKeyCode() != 18) {
                    if (paramKeyEvent.getKeyCode() == 38 || paramKeyEvent.getKeyCode() == 40) {
                        if (popup.isVisible()) {
                            popup.hide();
                        } else {
                            popup.show();
                        }
                    }
                } else if (popup.comboBox.isEditable() && !popup.isVisible() && (paramKeyEvent.getKeyCode() == 38 || paramKeyEvent.getKeyCode() == 40)) {
                    popup.show();
                } else if ( ! popup.comboBox.isEditable() && popup.isVisible()) {
					super.keyReleased(paramKeyEvent);
				}
            }
            
            public InvocationKeyHandler(VWindowsComboPopup paramVWindowsComboPopup) {
                // This is a qualified superclass call. The base handler is an inner class of
                // BasicComboPopup and needs this popup as its enclosing instance.
                paramVWindowsComboPopup.super();
                popup = paramVWindowsComboPopup;
            }
        }
    }
}
