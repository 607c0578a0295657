/*
 * Lets the user enter a size as a number plus a unit picked from a combo of sectors, KB, MB, GB
 * and TB, and converts that size to bytes, sectors or another unit. All conversions pass through
 * bytes: getByteValue scales the text up by blockSize for sectors or by 1024 per unit step, and
 * convertUnit divides back down. setPage installs an integer adapter on the field for sectors and
 * a decimal adapter otherwise. When the combo changes, itemStateChanged either recomputes the text
 * from a stored maximum sector count (conversion mode) or reformats the typed value. The
 * constructor must run initDefaults before init, because init reads sel, text and cols.
 */
package vrts.onegui.vm.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;

import vrts.common.ui.VPanel;
import vrts.onegui.util.NumUtil;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.util.VoConstants;
import vrts.onegui.vm.util.VoDecimalTextAdapter;
import vrts.onegui.vm.util.VoIntegerTextAdapter;
import vrts.onegui.vm.util.VoTextAdapter;
import vrts.util.resource.VLocalizedResource;

public class VDecIntTextCombo extends VPanel implements ItemListener, ItemSelectable,ActionListener {

    private static VLocalizedResource resource=VoConstants.guiLocalizedResource;
    /**
     * Unit indices match the order of the combo items added in init; for KB to TB the index is
     * also the number of 1024 steps from bytes, while SECTORS scales by blockSize instead.
     */
    public static final int SECTORS = 0;
    public static final int KB = 1;
    public static final int MB = 2;
    public static final int GB = 3;
    public static final int TB = 4;
    /**
     * BEST is not a combo item; passed to convertUnit or setText, it picks the largest unit the
     * byte value reaches and selects that unit in the combo.
     */
    public static final int BEST = 5;
    private static int defaultColumnLength=12;

    private VoTextField     textfield;
    private VoIntegerTextAdapter              iAdapter;
    private VoDecimalTextAdapter              dAdapter;

    VoComboBox              combo;

    /**
     * isSector is set to SECTORS by initDefaults; defaultUnit is the unit that reset returns to.
     */
    private int     isSector, defaultUnit;
    /**
     * sel is the current unit index and is briefly BEST inside setText; desired_unit is the target
     * unit setBlockSize redisplays in.
     */
    private int     sel, desired_unit;
    /**
     * prevSel holds the unit in effect before the latest combo change; blockSize is bytes per
     * sector and starts at 512.
     */
    private int     prevSel, cols, blockSize;
    int             prevUnit;
    private String  text;
    private String prevText;
    private String keepText;
    private VPanel parent;
    private GridBagLayout           gbl;
    private GridBagConstraints      gbc;

    private boolean     conversion;
    /**
     * maxSectorSize is a sector count; while hasMax is true, the sector getters return it instead
     * of parsing the field.
     */
    long                maxSectorSize;
    boolean             hasMax;


    private EventListenerList listenerList;

    
    public void init() {
    
	gbl = new GridBagLayout();
	gbc = new GridBagConstraints();
	
	setLayout (gbl);
	
	// Items must be added in the same order as the unit constants, because selected indices are
	// used directly as units.
	combo = new VoComboBox(5); 
	combo.addItem(resource.getText("SECTORS"));
	combo.addItem(resource.getText("KB"));
	combo.addItem(resource.getText("MB"));
	combo.addItem(resource.getText("GB"));
	combo.addItem(resource.getText("TB"));
	combo.setSelectedIndex(sel);
	combo.addItemListener(this);

	textfield = new VoTextField(text, cols);
	textfield.addActionListener(this);
	iAdapter =
		    new VoIntegerTextAdapter(textfield) {
		// Once the user edits the field, the stored maximum no longer matches the text, so it is
		// cleared and the sector getters parse the text again.
		public final void keyReleased(KeyEvent ke){
		    if (isEditable()) {
			int curSel = combo.getSelectedIndex();
			saveText(curSel);
			
			prevUnit = curSel;
			if (hasMax) {
			    maxSectorSize = 0;
			    hasMax = false;
			}
		    }
		}
	    };

	dAdapter =
	    new VoDecimalTextAdapter(textfield) {
		public final void keyReleased(KeyEvent ke){
		    if (isEditable()) {
			int curSel = combo.getSelectedIndex();
			saveText(curSel);
			prevUnit = curSel;
			if (hasMax) {
			    maxSectorSize = 0;
			    hasMax = false;
			}
		    }
		}
	    };
	// The text field goes in column 0 and the unit combo in column 1 of a single row.
	gbc.gridx = 0; gbc.gridy = 0;
	gbc.weightx = 0.0; gbc.weighty = 0.0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.NONE;
	add(textfield, gbc);
	

	gbc.gridx = 1;	
	gbc.anchor = GridBagConstraints.EAST;
	
	add(combo,gbc);
	
	setPage();


    }


    /**
     * Forwarded to the text field, so listeners receive keys typed into the field rather than into
     * the panel.
     */
    public synchronized void addKeyListener(KeyListener l) {
	textfield.addKeyListener(l);
    }

    public void setPage() {
	int      hit = combo.getSelectedIndex();
	if (sel == isSector)
	    textfield.setTextAdapter(iAdapter);
	else
	    textfield.setTextAdapter(dAdapter);
	
    }

    /**
     * True when the switch goes to or from sectors, which is exactly when the adapter type must
     * change; KB to MB returns false.
     */
    public boolean isChanged() {	
	if ((sel == isSector) || (prevSel == isSector))
	    return true;
	else
	    return false;
        
    }


    /**
     * unitSize is in bytes, and -1 (the no-value result of getByteValue) gives an empty string.
     * Example: 1048576 bytes with sel MB is divided by 1024 twice and formats as 1; with SECTORS
     * and blockSize 512 it gives 2048, grouped per the default locale.
     */
    public String convertUnit(double unitSize, int sel) {

	if (unitSize != -1) {
	    String returnString = "";
	    if (sel == isSector) {
		// The sector count is truncated to a whole number by the long cast before formatting.
		double sectors = (unitSize/blockSize);
		returnString = returnString + NumberFormat.getInstance().format((long)sectors);
	    } else if (sel == BEST) {
		// pick the largest unit the value reaches and select it in the combo
		if (unitSize >= NumUtil.TERA) {
		    this.sel = TB;
		    // setSelectedIndex notifies itemStateChanged, which this panel registered on the
		    // combo, before the recursive conversion runs.
		    combo.setSelectedIndex(this.sel);
		    returnString = convertUnit(unitSize, TB);
		} else if (unitSize >= NumUtil.GIGA) {
		    this.sel = GB;
		    combo.setSelectedIndex(this.sel);
		    returnString = convertUnit(unitSize, GB);
              
		} else if (unitSize >= NumUtil.MEGA) {
		    this.sel = MB;
		    combo.setSelectedIndex(this.sel);
		    returnString = convertUnit(unitSize, MB);          
              
		} else if (unitSize >= NumUtil.KILO) {
		    this.sel = KB;
		    combo.setSelectedIndex(this.sel);
		    returnString = convertUnit(unitSize, KB);
		    
		} else {
		    this.sel = SECTORS;
		    combo.setSelectedIndex(this.sel);
		    returnString = convertUnit(unitSize, SECTORS);
		}

	    } else {
		double temp = unitSize;
		for (int i = 0; i < sel; i++)
		    temp = temp/(double)1024;
		returnString = returnString + NumberFormat.getInstance().format(temp);
	    
	    }
	    return returnString;
        
	} else
	    return "";
    }

    
    public void setBlockSize(int unitSize) {
	blockSize = unitSize;
	//reset the text field
	if (text != null && (text.length() != 0)){
	    setText(text, prevUnit, desired_unit);
	}
    }


    public int getBlockSize() {   
	return blockSize;
    }



    public void itemStateChanged(ItemEvent e) {
	if (e.getSource() == combo) {
	    sel = combo.getSelectedIndex();
	
	    //change of selection
	    if (sel != prevSel) {
		if (conversion) {

		    // Conversion mode rebuilds the text from the stored maximum. Example: 2048 sectors at
		    // 512 bytes is 1048576 bytes, shown as 1 after a switch to MB.
		    long sectors = maxSectorSize * blockSize;
		    String value = convertUnit(sectors, sel); 
		    if (isChanged()) setPage();
		    resetTextField(value);
            
		} else {
		    if (hasMax) {
			hasMax = false;
			maxSectorSize = 0;
		    }
		    if (isChanged()) {
           
			String tempText = textfield.getText(); //get the text format
			// The number is read with the adapter of the unit being left, before setPage swaps
			// adapters, and rounded because the sector adapter takes whole numbers.
			long value = Math.round(getSelectionValue(prevSel));           
			setPage();
			//reset text
			if (sel == isSector) {
			    if (tempText.length() != 0)
				resetTextField(NumberFormat.getInstance().format(value));
			    else
				resetTextField("");                
			} else {
               
			    //just reset to the tempText - the correct val is still in textfield
			    if (tempText.length() != 0)
				resetTextField(tempText);
			    else
				resetTextField("");
			}
		    }
		}
	    	// prevSel advances only when the selection actually changed.
	    	prevSel = sel;
    	    }
	}
    }
    
    /**
     * The selection argument is not used; only the current field text is stored.
     */
    public void saveText(int selection) {
	
	//save the text 

	prevText = textfield.getText();
    }

    /**
     * The field is made editable just for the write, then restored to its previous editable state;
     * it is left enabled either way.
     */
    public void resetTextField(String value) {
	
	//reset the text field
	boolean isEdit = isEditable();
	textfield.setEditable(true);
	textfield.setText(value);
	textfield.setEditable(isEdit);
	textfield.setEnabled(true);
    }
    
    /**
     * Returns -1 for null, empty or unparseable text. Parsing follows the default locale. Example:
     * "1.5" in MB gives 1.5 * 1024 * 1024 = 1572864 bytes; "4" in sectors with blockSize 512 gives
     * 2048.
     */
    public double getByteValue(String text, int unitold) {
	if (text == null || (text.length() == 0))
	    return -1;
	else {
	    try {
		double tmpDouble = 
		    NumberFormat.getInstance().parse(text).doubleValue();
		if (unitold == isSector) {
		    tmpDouble = tmpDouble*(double)(blockSize);
		} else {
		    for (int k = 0; k < unitold; k++)
			tmpDouble = tmpDouble*(double)1024;
		}
		return tmpDouble;
		    
	    } catch (ParseException ex) {
		return -1;
	    }
	}
	
    }

    /**
     * The cast binds to bytes before the division, so this is whole-number division. Example: 1.5
     * MB gives 1572864 / 512 = 3072 sectors. Empty or unparseable text gives 0.
     */
    public long getSectorValue() {
	if (hasMax) 
	    return maxSectorSize;
	else {
	    double bytes = getByteValue(VoStringUtil.removeGroupChars(getText()), sel);
	    if (bytes != -1)
		return (long)bytes/blockSize;
	    else
		return 0;
	} 
    }


    /**
     * Same calculation as getSectorValue, but the result is text with decimals and grouping
     * removed and an "s" suffix, such as "3072s". Empty or unparseable text gives "0s".
     */
    public String getSectorString() {

	String sString = "";
	if (hasMax)
	    sString = Long.toString(maxSectorSize);
	else {
	    double bytes = getByteValue(VoStringUtil.removeGroupChars(getText()), sel);
	    if (bytes != -1) {
		
		double sectors =  bytes/blockSize;
		sString = VoStringUtil.removeGroupChars(VoStringUtil.removeDecimals(sString + NumberFormat.getInstance().format(sectors)));
	    } else {
		sString = "0";
	    }

	
	}

	
	return sString + "s";

	
    }


    
    /**
     * Unlike the sector getters, this passes the raw text, grouping characters included, to
     * getByteValue. Empty or unparseable text gives 0.0.
     */
    public double getKBValue() { 
	double bytes = getByteValue(getText(), sel);
	if (bytes != -1)
	    return bytes/NumUtil.KILO;
	else
	    return 0.0;
    }

    public double getMBValue() {  
	double bytes = getByteValue(getText(), sel);
	if (bytes != -1)
	    return bytes/NumUtil.MEGA;
	else
	    return 0.0;
    }

    public double getGBValue() { 
	double bytes = getByteValue(getText(), sel);
	if (bytes != -1)
	    return bytes/NumUtil.GIGA;
	else
	    return 0.0;
    }

    public double getTBValue() {
	double bytes = getByteValue(getText(), sel);
	if (bytes != -1)
	    return bytes/NumUtil.TERA;
	else
	    return 0.0;
    }

    public void reset() {
    
	//reset everything
	textfield.setText("");
	// Selecting the default unit fires itemStateChanged before prevSel and prevUnit are reset
	// below.
	combo.setSelectedIndex(defaultUnit);
	prevSel = defaultUnit;
	prevUnit = defaultUnit;
    }
    
    public String getSelectedItem() {
	return combo.getSelectedItem().toString();
    }

    public String getText() {
	return(textfield.getText());
    }
    
    public String getSelectionText(int unit) {
	return(textfield.getText());	
    }

    private final void setText(String myStr) {
	textfield.setText(myStr);
    }
    
    /**
     * Converts sVal from oldUnit to newUnit through bytes. For BEST the combo is left alone here,
     * because convertUnit selects the chosen unit, and sel is then read back from the combo.
     */
    public void setText(String sVal, int oldUnit, int newUnit) {
	prevSel = sel;
	sel = newUnit;
	
	if (sel != BEST)
	    combo.setSelectedIndex(sel);	
	//get the new values
	
	double d = getByteValue(sVal, oldUnit);
	String s = convertUnit(d, newUnit);
	if (sel == BEST)
	    sel = combo.getSelectedIndex();
	resetTextField(s);
    }
    
    public double getValue() {
	// Reads through whichever adapter is installed; any other adapter type logs a warning and
	// returns 0.0.
	VoTextAdapter ad = textfield.getTextAdapter();
	if (ad instanceof VoDecimalTextAdapter)
	    return ((VoDecimalTextAdapter)ad).getValue(textfield.getText());
	else if (ad instanceof VoIntegerTextAdapter)
	    return ((VoIntegerTextAdapter)ad).getValue(textfield.getText());
	else 
	    VoBug.warn("oops - adapter is incorrect");
	
	return 0.0;
    }
	

    /**
     * Chooses the adapter from the unit argument rather than from the one currently installed on
     * the field.
     */
    public double getSelectionValue(int oldUnit) {
	double retVal;
	if (oldUnit == isSector)	retVal = iAdapter.getValue(textfield.getText());
	else
	    retVal = dAdapter.getValue(textfield.getText());

	return retVal;
    }    

    public long getLongValue() {
	double d = getValue();
	return Math.round(d);
    }    

    public int getSelectedUnit() {
	return combo.getSelectedIndex();
    }

    public VoTextField getTextfield() {
	return textfield;
    }
    
    public VoComboBox getCombobox() {
	return combo;
    }

    
    public void enableEdit(boolean flag) {
	
	// The field stays enabled even when it is made read-only.
	textfield.setEditable(flag);
	textfield.setEnabled(true);
    }

    public boolean isEditable() {
	return textfield.isEditable();
    }

    public void enableConversion(boolean flag) {
	conversion = flag;
    }

    public boolean isConversion() {
	return conversion;
    }

     public void cleanup() {
	// After this, any method that uses the combo or the text field throws NullPointerException.
	removeAll();
	combo = null;
	textfield = null;
	gbl = null;
	gbc = null;
     }



    /**
     * Example: setPrecision(1.23456, 2) uses multiplier 100, rounds 123.456 to 123 and returns
     * 1.23. The int multiplier holds 10^decimals only up to 9 decimals.
     */
    public static final double setPrecision(double input, int decimals) {
	
	int multiplier=1;
	for(int ii=0;	ii<decimals; ii++ ){
	    multiplier*=10;
	}  
	
	return ((double)Math.round((input * multiplier)))/multiplier; 
    }

    public VoTextField getTextFieldObject() {
	return textfield;
    }

    public Object getComboBoxObject() {
	return combo;
    }


    // events
    //ActionListener
    public synchronized void addActionListener(ActionListener listener) {

	 // The listener is registered twice: on the combo, so it receives the combo's own action
	 // events, and in listenerList, so it receives the Value Changed events fired from
	 // actionPerformed.
	 listenerList.add(ActionListener.class, listener);
	 combo.addActionListener(listener);
    }
    
    public synchronized void removeActionListener(ActionListener listener) {

	listenerList.remove(ActionListener.class, listener);
	combo.removeActionListener(listener);

    }

    public synchronized void addDocumentListener(DocumentListener listener) {
	 textfield.getDocument().addDocumentListener(listener);
    }

    public synchronized void removeDocumentListener(DocumentListener listener) {
	 textfield.getDocument().removeDocumentListener(listener);
    }


    public void fireActionEvent(ActionEvent a) {

	// getListenerList alternates type entries and listener entries; the isAssignableFrom test
	// admits only the listener entries that implement ActionListener.
	Object[] listeners = listenerList.getListenerList(); 
	for (int ii = 0; ii < listeners.length; ii++) { 
	    if (ActionListener.class.isAssignableFrom(listeners[ii].getClass()))  { 
		((ActionListener)listeners[ii]).actionPerformed(a); 
	    } 
	    
	} 
    }
    

    public synchronized void addItemListener(ItemListener listener){
    
	combo.addItemListener(listener);

    }

    public synchronized void removeItemListener(ItemListener listener) {
	combo.removeItemListener(listener);
    }


    public Object[] getSelectedObjects() {
	return combo.getSelectedObjects();
    }



    public void actionPerformed(ActionEvent ae) {
	VoBug.cjt("actionPerformed");
	// Enter in the text field is re-fired to this panel's listeners, with the panel as source and
	// command Value Changed.
	fireActionEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED, "Value Changed"));
    }

    public void setEnabled(boolean flag) {
	textfield.setEnabled(flag);
	enableEdit(flag);
	combo.setEnabled(flag);
    }


    public void setHasMax(boolean flag) {
	hasMax = flag;
    
    }

    public boolean getHasMax() {
	return hasMax;
    }

    public void setMaxSectorSize(long maxInput) {
	maxSectorSize = maxInput;
    }


    public long convertStringToSector(String text, int unit) {
	
	if (text == null || (text.length() == 0))
	    return 0;
	else {	
	    // Double.valueOf does not accept grouping characters and throws NumberFormatException for
	    // non-numeric text. Example: "1" in MB gives 1048576 / 512 = 2048 sectors.
	    double temp = Double.valueOf(text).doubleValue();
		if (unit == isSector) {
		    return (long)temp;
		} else {

		    for (int k = 0; k < unit; k++)
			temp = temp*(double)1024;
		    
		    return (long)(temp/blockSize);
		}
	}
    }



    /**
     * Must run before any other setup, because it creates listenerList and the defaults the
     * constructor then overrides.
     */
    private final void initDefaults(){
	//selection-constants
	isSector = SECTORS;
	defaultUnit=MB;
	sel = -1;
	desired_unit = MB;
	blockSize = 512;
	conversion = false;
	maxSectorSize = 0;
	hasMax = false;
	listenerList = new EventListenerList();

    }
    
    //constructors


    public VDecIntTextCombo() {
	this(null, defaultColumnLength, MB);
    }

    public VDecIntTextCombo(int tCols) {
	this(null, tCols, MB);
    }


    public VDecIntTextCombo(VPanel myP) {
	this(null, defaultColumnLength, MB);
	parent = myP;
    }


    public VDecIntTextCombo(String text) {
	this(text, defaultColumnLength, MB);
    }

    public VDecIntTextCombo(String text, int tCols) throws NumberFormatException {
	this(text, tCols, MB);
    }
    public VDecIntTextCombo(String tText, int tCols, int tUnit) throws NumberFormatException {
	this(tText, tCols, tUnit, tUnit);
    }

    public VDecIntTextCombo(String tText, int tCols, int tUnit, int desUnit) throws NumberFormatException {
    initDefaults();
    // The initial text seeds maxSectorSize and is then converted from tUnit to desUnit. Null text
    // gives 0 sectors and an empty field, because getByteValue returns -1.
    text = tText; prevText = tText; 
	cols = tCols; sel = tUnit;
	desired_unit  = desUnit;
	prevSel = sel; 
	prevUnit = sel;
	maxSectorSize = convertStringToSector(text,sel);
	init();
	
	//set cols and text, etc
	setText(text, sel,  desUnit);
    }
    
}
