/*
 * Gives a VoComboBox its Windows look: it installs two renderers, measures the combo, paints the
 * closed value and binds the arrow and F4 keys. installUI stores the component in combo, and
 * getDisplaySize, getMinimumSize and paintCurrentValue read that field, so they need installUI to
 * have run first. The list renderer is used to measure every item. The text renderer paints the
 * value shown while the list is closed. Key handling is split in two: actions registered on the
 * combo move the selection, and the popup's InvocationKeyHandler opens or closes the list.
 */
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

public class VWindowsComboBoxUI extends BasicComboBoxUI {
	
    /**
     * Shared by every instance of this UI. getMinimumSize sets its columns and font before each
     * measurement, so nothing left from another combo affects the height it reports.
     */
    private static final VoTextField sizer = new VoTextField();
    /**
     * Same component as the inherited comboBox, cast to VoComboBox by installUI so that the text
     * renderer and the column count can be read.
     */
    VoComboBox combo;
    private Dimension cachedDisplaySize ;

    public static ComponentUI createUI(JComponent c) {
        return new VWindowsComboBoxUI();
    }
    
    /**
     * super.installUI runs first because it creates the listBox, editor and currentValuePane used
     * later. A renderer is replaced only when it is null or a UIResource, so a renderer set by the
     * application survives a change of look and feel, while one left by an earlier UI is swapped
     * for a new one.
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        combo = (VoComboBox)c;
        if (combo.getTextRenderer() == null ||
            combo.getTextRenderer() instanceof UIResource) {
            ListCellRenderer textRenderer = createTextRenderer();
            // The empty border with the Windows text field insets is applied only when the created
            // renderer is a VoTextField.
            if (textRenderer instanceof VoTextField)
                ((VoTextField)textRenderer).setBorder(VBorderFactory.createEmptyBorder(VGuiGlobals.windowsTextFieldInsets));
            combo.setTextRenderer(textRenderer);
        }
        if (combo.getRenderer() == null ||
            combo.getRenderer() instanceof UIResource) {
            combo.setRenderer(createRenderer());
        }
        comboBox.setRequestFocusEnabled(true);
    }
    
    /**
     * An editable combo with an empty model gets a fixed width of 100 and the editor's height, and
     * the renderers are not read at all.
     */
    protected Dimension getDisplaySize() {
        if (comboBox.isEditable() && comboBox.getModel().getSize() == 0)
        {
            return new Dimension(100, editor.getPreferredSize().height);
        }
        Dimension size = new Dimension(0, 0);
        ListCellRenderer renderer = combo.getRenderer();
        ListCellRenderer textRenderer = combo.getTextRenderer();
        ComboBoxModel model = comboBox.getModel();
        // A null renderer or an empty model falls back to getDefaultSize.
        if ((renderer != null) && (model.getSize() > 0)) {
            // When the text renderer is not a JTextField, every item is measured with the list
            // renderer and the widest and tallest values are kept, so items sized 40x16, 70x18 and
            // 55x16 give 70x18. This walks the whole model on each call.
            if (!(textRenderer instanceof JTextField)) {
                int j = model.getSize();
                for (int k = 0; k < j; k++) {
                    Component comp = renderer.getListCellRendererComponent(listBox, model.getElementAt(k), -1, false, false);
                    

                    // The component is parented in currentValuePane only while its preferred size
                    // is taken with the combo's font, and it is removed right after.
                    currentValuePane.add(comp);
                    comp.setFont(comboBox.getFont());
                    Dimension compSize = comp.getPreferredSize();
                    currentValuePane.remove(comp);
                    size.width = Math.max(size.width, compSize.width); 
                    size.height = Math.max(size.height, compSize.height);
                }
            } else if (((JTextField)textRenderer).getColumns() > 0) {
                // A JTextField text renderer with a column count supplies its own preferred size.
                // With zero columns the size stays 0x0 unless the combo is editable.
                size = ((JTextField)textRenderer).getPreferredSize();
            }
            // An editable combo is never narrower or shorter than its editor.
            if (comboBox.isEditable()) {
                Dimension editorSize = editor.getPreferredSize();
                size.width = Math.max(size.width, editorSize.width);
                size.height = Math.max(size.height, editorSize.height);
            }
            cachedDisplaySize.setSize(size.width, size.height);
        } else {
            size = getDefaultSize();
        }
        return size;
    }
    
    /**
     * Returns a copy of the cached size, so a caller that changes it cannot alter the cache. The
     * cache is rebuilt only after the inherited dirty flag is set again.
     */
    public Dimension getMinimumSize(JComponent c) {
        if (!isMinimumSizeDirty) {
            return new Dimension(cachedMinimumSize);
        }
        Dimension size = getDisplaySize();
        Insets insets = getInsets();
        // With the installed text renderer, the height is that of a text field with the combo's
        // column count and font, and the display height is ignored. A custom renderer instead adds
        // the vertical insets to the display height.
        if (combo.getTextRenderer() instanceof UIResource) {
            sizer.setColumns(combo.getColumns());
            sizer.setFont(comboBox.getFont());
            size.height = sizer.getPreferredSize().height;
        } else {
            size.height += insets.top + insets.bottom;
        }
        // i is the height inside the insets, and it is added to the width as room for a square of
        // that size. With a height of 24 and top and bottom insets of 2 each, i is 20, so the
        // width grows by the side insets plus 20.
        int i = size.height - (insets.top + insets.bottom);
        size.width += insets.left + insets.right + i;
        cachedMinimumSize.setSize(size.width, size.height);
        isMinimumSizeDirty = false;
        return size;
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
        // These actions are bound with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they
        // also fire while the editor holds focus. In an editable combo the arrows move the
        // selection only while the popup is open. When it is closed, the popup's key handler opens
        // it instead.
        ActionListener arrowDownAction = new ActionListener() {
                public final void actionPerformed(ActionEvent e) {
                    // This reduces to: enabled, and either not editable or with the popup showing.
                    if (windowsGetComboBox().isEnabled() && 
                        (windowsGetComboBox().isEditable() == false 
                         || windowsGetComboBox().isEditable() 
                         && isPopupVisible(windowsGetComboBox())))
                        selectNextPossibleValue();
                }
            };
        this.comboBox.registerKeyboardAction(arrowDownAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionListener arrowUpAction = new ActionListener() {
                public final void actionPerformed(ActionEvent e) {
                    if (windowsGetComboBox().isEnabled() && 
                        (windowsGetComboBox().isEditable() == false 
                         || windowsGetComboBox().isEditable() 
                         && isPopupVisible(windowsGetComboBox())))
                        selectPreviousPossibleValue();
                }
            };
        this.comboBox.registerKeyboardAction(arrowUpAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    void windowsSetPopupVisible(boolean visible) {
        setPopupVisible(comboBox, visible);
    }
    
    /**
     * Removes the same two keystrokes that installKeyboardActions registered, so these actions do
     * not stay on the combo after the UI is removed.
     */
    protected void uninstallKeyboardActions() {
        super.uninstallKeyboardActions();
        this.comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
        this.comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
    }

    /**
     * The popup keeps a reference to this UI, and its createKeyListener installs
     * InvocationKeyHandler.
     */
    protected ComboPopup createPopup() {
        return new VWindowsComboPopup(this, comboBox);
    }

    /**
     * The colour comes from UIManager keys, not from the combo's own background. The previous
     * graphics colour is restored so later painting is unaffected.
     */
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean focused) {
        Color oldColor = g.getColor();
        if (comboBox.isEnabled()) {
            g.setColor(UIManager.getColor("ComboBox.background"));
        } else { 
            g.setColor(UIManager.getColor("ComboBox.disabledBackground"));
        }
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setColor(oldColor);
    }

    /**
     * Paints with the text renderer, not the list renderer, so the closed value can look different
     * from the popup rows.
     */
    public void paintCurrentValue(Graphics g, Rectangle bounds, boolean focused) {
        ListCellRenderer renderer = combo.getTextRenderer();

        if (comboBox.getSelectedIndex() == -1) {
          // nothing selected, nothing to paint
          return;
        }
        
        // the value is only shown as selected while the list is closed
        Component comp;
        if (focused && !isPopupVisible(comboBox)) {
            comp = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, true, false);
        } else {
            comp = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
            comp.setBackground(UIManager.getColor("ComboBox.background"));

        }

        comp.setFont(comboBox.getFont());
        // Colours are set after the renderer call so they override whatever the renderer chose:
        // selection colours from listBox when focused with the list closed, otherwise the combo's
        // own colours, or the disabled UIManager colours.
        if (focused && !isPopupVisible(comboBox)) {
            comp.setForeground(listBox.getSelectionForeground());
            comp.setBackground(listBox.getSelectionBackground());
        } else {
            if (comboBox.isEnabled()) {
                comp.setForeground(comboBox.getForeground());
                comp.setBackground(comboBox.getBackground());
            } else {
                comp.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
                comp.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
            }
        }
        // currentValuePane stamps comp into bounds on the combo's graphics.
        currentValuePane.paintComponent(g, comp, comboBox, bounds.x, bounds.y, bounds.width, bounds.height);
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
    
    /**
     * Its comboBox field shadows the inherited one and is set to the same box. The key handler
     * reads it to check whether the combo is editable.
     */
    public static class VWindowsComboPopup extends BasicComboPopup {
        JComboBox comboBox;
        final VWindowsComboBoxUI comboBoxUI;
        
        protected KeyListener createKeyListener() {
            return new VWindowsComboPopup.InvocationKeyHandler(this);
        }
        
        public VWindowsComboPopup(VWindowsComboBoxUI comboUI, JComboBox box) {
            super(box);
            comboBoxUI = comboUI;
            comboBox = box;
        }
        
        public static class InvocationKeyHandler extends BasicComboPopup.InvocationKeyHandler {
            final VWindowsComboPopup popup;
            
            /**
             * Branch order matters. F4 always toggles the list. Alt with Up or Down toggles it,
             * and other Alt chords do nothing. Plain Up or Down opens a closed editable combo,
             * which is the case the arrow actions leave alone. A non-editable combo with its list
             * open falls back to the inherited handling. An editable combo with its list open gets
             * nothing here, so the registered actions handle its arrows.
             */
            public void keyReleased(KeyEvent e) {
                // F4 toggles the popup whether or not the combo is editable.
                if (e.getKeyCode() == KeyEvent.VK_F4) {
                    if (popup.isVisible()) {
                        popup.hide();
                    } else {
                        popup.show();
                    }
                } else if (e.isAltDown() && e.getKeyCode() != KeyEvent.VK_ALT) {
                    if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                        if (popup.isVisible()) {
                            popup.hide();
                        } else {
                            popup.show();
                        }
                    }
                } else if (popup.comboBox.isEditable() && !popup.isVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
                    popup.show();
                } else if ( ! popup.comboBox.isEditable() && popup.isVisible()) {
					super.keyReleased(e);
				}
            }
            
            public InvocationKeyHandler(VWindowsComboPopup comboPopup) {
                // BasicComboPopup.InvocationKeyHandler is an inner class, so the qualified super
                // call binds it to the given popup as its enclosing instance.
                comboPopup.super();
                popup = comboPopup;
            }
        }
    }
}
