/*
 * Lets the user build a list of search criteria for one SearchType and turn them into a query
 * string. Choosing a property in the name combo refills the comparator combo and swaps the value
 * editor shown beside it. The Add button reads the property, comparator and current editor into a
 * SearchStatement and appends it to the list unless an equal one is already there. getQuery joins
 * the type and every listed statement, and setType repopulates the combos and empties the list.
 * The constructor must run initFields before buildUI, because buildUI places cmpValue in the
 * layout.
 */
package vrts.search;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoTextField;

public class CriteriaPanel extends VPanel implements ActionListener{
    
    // Combo box that contains the property names.
    private VoComboBox cmbName;
    // Combo box that serves as input for property value.
    private VoComboBox cmbValue;
    // Size field+combo box, as input for property value with type SIZE.
    private VSizeFieldCombo cmbSize;

    // Combo box that contains the comparators. 
    private VoComboBox cmbComparator;

    private GridBagConstraints gbc;
    private VIntegerTextField txtInteger;   
    private VoTextField txtNormal;   
    /**
     * Value editor currently shown in cell 2,0 of pnlOptions; it starts as an empty Container and
     * is replaced by txtNormal, txtInteger, cmbSize or cmbValue depending on the selected
     * property's type.
     */
    private Container cmpValue;
    private VPanel pnlOptions;
    private VBaseFrame frame;

    private JList lstCriteria;
    private DefaultListModel lstModel;
    private JButton cmdAdd;
    private JButton cmdRemove;
    
    /**
     * Search type whose properties fill cmbName; it is null until setType is called, and while it
     * is null refresh does nothing.
     */
    private SearchType type;
    
    /**
     * Creates the buttons, combos and list, and lays out the option row above the list with the
     * buttons to its right. It registers this panel as listener of the Add and Remove buttons and
     * of the name and comparator combos. The closing refresh returns at once while type is still
     * null.
     */
    private final void buildUI()
    {
	cmdAdd = new JButton(SearchCommon.resource.getText("CriteriaPanel_ADD"));
	MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("CriteriaPanel_ADD"),
			cmdAdd);
	cmdAdd.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("CriteriaPanel_ADD_DESCR"));
	cmdAdd.addActionListener(this);
	cmdRemove = new JButton(SearchCommon.resource.getText("CriteriaPanel_REMOVE"));
	MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("CriteriaPanel_REMOVE"),
			cmdRemove);
	cmdRemove.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("CriteriaPanel_REMOVE_DESCR"));
	cmdRemove.addActionListener(this);
        
        cmbName = new VoComboBox();
        cmbName.addActionListener(this);
        cmbComparator = new VoComboBox();
        cmbComparator.addActionListener(this);
        cmbValue = new VoComboBox();
	lstModel = new DefaultListModel();
	lstCriteria = new JList(lstModel);
	lstCriteria.getAccessibleContext().setAccessibleName(
		SearchCommon.resource.getText("CriteriaPanel_LIST"));
	lstCriteria.getAccessibleContext().setAccessibleDescription(
		SearchCommon.resource.getText("CriteriaPanel_LIST_DESCR"));
        JScrollPane pane = new JScrollPane(lstCriteria);
        lstCriteria.setVisibleRowCount(6);
        pane.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        setLayout(new java.awt.GridBagLayout());
        
      // Option row with name, comparator and value editor in columns 0 to 2; actionPerformed
      // rebuilds the value cell with the same constraints.
      pnlOptions = new VPanel(new java.awt.GridBagLayout());

        //0,0
        pnlOptions.add(cmbName,
                       new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST,
                                                   GridBagConstraints.NONE, new Insets(0,0,0,20),5,2)
                       );
        
        //1,0
        pnlOptions.add(cmbComparator, 
                       new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.CENTER,
                                                   GridBagConstraints.NONE, new Insets(0,0,0,20),5,2)
                       );
                       
        //2,0 Value
        pnlOptions.add(cmpValue,
                       new GridBagConstraints(2,0,1,1,0,0,GridBagConstraints.EAST,
                                            GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
      //1. Criteria-panel
      add(pnlOptions, new GridBagConstraints(0,0,3,1,0,0,GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE, new Insets(2,5,5,0),0,0));
      //2. List
      add(pane, new GridBagConstraints(0,1,4,3,1,1,GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(0,5,5,0),0,0));
      //3. Buttons
      VPanel buttons = new VPanel(new java.awt.GridBagLayout());
      buttons.add(cmdAdd, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, new Insets(0,0,10,10),0,0));
      buttons.add(cmdRemove, new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, new Insets(0,0,10,10),0,0));
      add(buttons, new GridBagConstraints(4,1,1,1,0,0,GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, new Insets(2,10,0,0),0,0));
      
      refresh();
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource().equals(cmbName)) {
	    SearchProperty property = (SearchProperty)cmbName.getSelectedItem();
	    if (property == null) {
		//The combo may not have items due to the fact
		//that it is being reset
		return;
	     }
            Vector v = property.getComparators();
            cmbComparator.removeAllItems();
            for (int i = 0; i < v.size(); i++) {
                cmbComparator.addItem((Comparator)v.elementAt(i));
            }
	    //remove old value
	    pnlOptions.remove(cmpValue);
	    //Create the new
	    int troughX = 0;
	    // troughX and troughY become the internal padding of the value cell; they stay 0 except
	    // for the choice combo, where 5 and 2 match the padding of the name and comparator combos.
	    int troughY = 0;
            // The type code of the property decides the value editor. TEXT and code 6 reuse the text
            // field, and NUMBER reuses the integer field; both are cleared first. SIZE and code 8
            // get a size combo, and CHOICE, 5 and 7 get the combo filled from getArrayValues.
            if (property.getType()==SearchProperty.TEXT||
                property.getType()==6) {
                txtNormal.setText("");
                cmpValue = txtNormal;
		cmpValue.setVisible(true);
	    } else if(property.getType()==SearchProperty.SIZE||
                      property.getType()==8) {
		// A new size editor is built for every such selection, using this property's unit size and
		// name; clear resets whichever one was made last.
		cmbSize = new VSizeFieldCombo(2, property.getUnitSize(), property.getUnitName());
		cmpValue = cmbSize;
		cmpValue.setVisible(true);
            } else if (property.getType()==SearchProperty.NUMBER) {
	        txtInteger.setText("");
		cmpValue = txtInteger;
		cmpValue.setVisible(true);
            } else if (property.getType()==SearchProperty.CHOICE||
		       property.getType()==5||
		       property.getType()==7) {
	       troughX = 5;
	       troughY=2;
	       // The shared value combo is emptied first, so values from a previously selected
	       // property do not remain.
	       cmbValue.removeAllItems();
	       for (int i = 0; i < property.getArrayValues().size(); i++) {
		   cmbValue.addItem(property.getArrayValues().elementAt(i));
               }
	       cmpValue = cmbValue;
	       cmpValue.setVisible(true);
	    } else {
               // For any other type code the previous editor is hidden but re-added, so cmpValue
               // keeps its old component and Add still reads from it.
               cmpValue.setVisible(false);
            }
            //2,0 Value
	    pnlOptions.add(cmpValue,
                       new GridBagConstraints(2,0,1,1,0,0,GridBagConstraints.EAST,
                                            GridBagConstraints.NONE, new Insets(0,0,0,0),troughX,troughY));
        }
	if (event.getSource().equals(cmdAdd)) {
	   //get data and add to list as criteries
            SearchProperty property = (SearchProperty)cmbName.getSelectedItem();
            Comparator comparator = (Comparator)cmbComparator.getSelectedItem();
            // data is the value stored in the statement and dataText the text shown for it. They
            // differ only for the combo, which uses the item's getValue and toString, and for the
            // size editor. If cmpValue matches none of the editor types, both stay empty.
            String data = "";
            String dataText="";
            if (cmpValue instanceof VoTextField) {
              data = ((VoTextField)cmpValue).getText();
              dataText=data;
            } else if (cmpValue instanceof VIntegerTextField) {
              // Example: an integer field holding 42 gives both data and dataText the value "42".
              data = Long.toString(((VIntegerTextField)cmpValue).getValue());
	      dataText = data;
            } else if (cmpValue instanceof  VoComboBox) {
              data = ((VectorItem)((VoComboBox)cmpValue).getSelectedItem()).getValue();
	      dataText = ((VectorItem)((VoComboBox)cmpValue).getSelectedItem()).toString();
            } else if (cmpValue instanceof VSizeFieldCombo) {
	      data = Long.toString(((VSizeFieldCombo)cmpValue).getUnitValue());
	      dataText = ((VSizeFieldCombo)cmpValue).toString();
	    }
            
	    SearchStatement statement = new SearchStatement(type, property, comparator, data, dataText);
	    //check if entry exists
	    int size = lstModel.size();
	    for (int i = 0; i < size; i++) {
	       if (((SearchStatement)lstCriteria.getModel().getElementAt(i)).equals(statement)) {
		  VOptionPane.showMessageDialog(this, SearchCommon.resource.getText("CriteriaPanel_ADD_EXISTS"),
					frame.getTitle(), JOptionPane.WARNING_MESSAGE);
		  return;
	       }
	    }
	    lstModel.addElement(statement);
	}
	if (event.getSource().equals(cmdRemove)) {
	    //remove selected elements
	    int[] indices = lstCriteria.getSelectedIndices();
	    // Selected elements are collected before any removal, because removing by index would
	    // shift later indices. With rows 1 and 3 selected, removing row 1 first would move the old
	    // row 3 to index 2. removeElement drops the first equal entry, which is the only one
	    // because Add rejects duplicates.
	    Vector elements = new Vector();
	    for (int i = 0; i < indices.length; i++) {
		elements.add(lstModel.getElementAt(indices[i]));
	    }
	    for (int i = 0; i < elements.size(); i++) {
		lstModel.removeElement(elements.elementAt(i));
	    }
	}
    }
    /**
    * Clears all entries, typed by the user.
    */
    public void clear() {
	// Empties the criteria list and the editors' text. cmbSize is null until a size property has
	// been selected, hence the checks. cmbValue's items are left as they are.
	lstModel.clear();
	if (cmbSize != null)
	    cmbSize.reset();
	if (txtInteger != null)
	    txtInteger.setText("");
	if (txtNormal != null)
	    txtNormal.setText("");
    }
    /**
    *Generates the query, based on the Criteria-Panel.
    */
    public String getQuery() {
        // Returns an empty string when the list is empty. Otherwise the string starts with "type "
        // and the type's getType value, followed by each statement's getStatement text in list
        // order, with nothing added between them.
        String query = "";
	int size = lstCriteria.getModel().getSize();
	if (size < 1) {
	    //No query
	    return query;
	}
	Vector data = new Vector();
	query = query + "type " + type.getType(); 
	for (int i = 0; i < size; i++) {
	    query = query + ((SearchStatement)lstModel.elementAt(i)).getStatement();
	}
	return query;
    }
    /**
    * Set the search type.
    */
    public void setType(SearchType type) {
        // refresh repopulates the combos from the new type, then clear drops criteria built for
        // the previous type.
        this.type = type;
        refresh();
	clear();
    }
    
   /**
   * Sets the parent frame of the search-panel.
   */
    public void setParentFrame(VBaseFrame f) {
	this.frame = f;
    } 

    public void refresh() {
	if (type == null)
	    return;

        // Fills cmbName with every property of the type, then fills cmbComparator from the first
        // property. This requires the type to have at least one property.
        Vector v = type.getProperties();
        cmbName.removeAllItems();
            for (int i = 0; i < v.size(); i++) {
        cmbName.addItem((SearchProperty)v.elementAt(i));
            }

        SearchProperty property = (SearchProperty)v.elementAt(0);
        v = property.getComparators();
        cmbComparator.removeAllItems();
            for (int i = 0; i < v.size(); i++) {
        cmbComparator.addItem((Comparator)v.elementAt(i));
            }
    }

    private final void initFields() {
        gbc = new GridBagConstraints();
        txtInteger = new VIntegerTextField(15);
        txtNormal = new VoTextField(15);
        // Placeholder editor, so buildUI has a component to place in the value cell before any
        // property is chosen.
        cmpValue = new Container();
    }

    public CriteriaPanel() {
        super();
        initFields();
	frame = (VBaseFrame)Environment.getParentFrame();
        buildUI();
    }
    
}
