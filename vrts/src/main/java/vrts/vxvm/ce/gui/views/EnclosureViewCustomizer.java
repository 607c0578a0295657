/*
 * Fills an enclosure table. update reads the enclosure column preference and chooses which of four
 * column objects to show and in what order. It then sets each row's name, sno, type and connected
 * values, adds the columns, and applies widths from the resource bundle. Column objects are built
 * once in init and reused unless the preference branch replaces them, and vColumns is rebuilt on
 * every call.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.VmObjectFactory;

/*
	This class customize the view extension
*/

public class EnclosureViewCustomizer implements ICustomize
{
	Vector vColumns;
	int OSType;
	NameCellRenderer nameCellRenderer;
	VmCapacityBarRenderer volumeRenderer;
	VmCompareNumberInString nameComparator;
	VmCompareSize sizeComparator;
	int blockSize;
	ObTableColumn enclNameCol;
	ObTableColumn enclSnoCol;
	ObTableColumn enclTypeCol;
	ObTableColumn enclConnectedCol;

	public void update( IData object, Object viewCustomizationObject ){

		IData iDataAtRow;
		String name;
		String sno;
		String type;
		Enclosure enclosure;

		// Created lazily because the column preference below is read from this store.
		if( VxVmCommon.vup == null )
			VxVmCommon.vup = VPreferences.getUserPreferences( VxVmCommon.appname );

		OSType = VxVmCommon.getOSType(object);
		blockSize=VxVmCommon.getBlockSize(object);

		ObTableViewCustomizer customizer =(ObTableViewCustomizer) viewCustomizationObject;
		blockSize=VxVmCommon.getBlockSize(object);
		Vector rowHeader = customizer.getRowHeader();		
		// No rows means no columns are added at all.
		if( rowHeader == null || rowHeader.size() <= 0 )
			return;
		iDataAtRow = (IData)rowHeader.elementAt(0);
		if( VxVmCommon.isGenericGroup( object ))
			object = iDataAtRow;
		Vector cols = new Vector();

		if( vColumns == null )
			vColumns = new Vector();

		else
			vColumns.removeAllElements();

		Vector tempV = PreferencesAnalysis.getParameters(
					VxVmCommon.resource.getText("EnclosureColumns"), VxVmCommon.vup
					);

		// Unlike the disk-group customizer, an empty preference list also falls back to all four
		// columns. Listed names with an accepted flag are matched case-insensitively against the
		// four titles, and each match gets a new column object placed in preference order;
		// unmatched names are ignored.
		if( tempV != null && tempV.size() > 0 ){
			for( int i=0; i < tempV.size(); i++ ){
				if( PreferencesAnalysis.booleanAnalysis( (String)tempV.elementAt(i)) )
					if( PreferencesAnalysis.getParamName((String)tempV.elementAt(i)).equalsIgnoreCase(VxVmCommon.resource.getText("ENCL_NAME_ID"))){
						enclNameCol = new ObTableColumn(VxVmCommon.resource.getText("ENCL_NAME_ID"));
						vColumns.addElement( enclNameCol );
					}else
	
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("ENCL_SNO_ID"))){
						enclSnoCol = new ObTableColumn(VxVmCommon.resource.getText("ENCL_SNO_ID"));
						vColumns.addElement( enclSnoCol );
					}else
	
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("ENCL_TYPE_ID"))){
						enclTypeCol = new ObTableColumn(VxVmCommon.resource.getText("ENCL_TYPE_ID"));
						vColumns.addElement( enclTypeCol );
					}else
	
					if( PreferencesAnalysis.getParamName(
					(String)tempV.elementAt(i)).equalsIgnoreCase(
					VxVmCommon.resource.getText("ENCL_CONNECTED_ID"))){
						enclConnectedCol = new ObTableColumn(VxVmCommon.resource.getText("ENCL_CONNECTED_ID"));
						vColumns.addElement( enclConnectedCol );
					}
			}
		}else{ 
			// Default order is name, sno, type, connected, using the columns built in init.
			vColumns.addElement( enclNameCol);
			vColumns.addElement( enclSnoCol);
			vColumns.addElement( enclTypeCol);
			vColumns.addElement( enclConnectedCol);
		}

		String placeholder = "-";

		iDataAtRow = null;

		// Every non-null row is wrapped without a class check; rowHeader must hold at least
		// getRowCount entries.
		for( int i=0; i<customizer.getRowCount(); i++ ){
			iDataAtRow = (IData)rowHeader.elementAt(i);

			if( iDataAtRow != null ){
					// wrap the data object inside an Enclosure object and perform all column sets
					try{
						// If any row cannot be wrapped, update returns at once, so rows after it
						// get no values and no columns are added for this call.
						enclosure = VmObjectFactory.createEnclosure( iDataAtRow );
					}catch( InvalidTypeException ite ){
						return;
					}

					// Empty strings become a dash; a getter returning null would fail inside
					// checkForEmpty.
					name = checkForEmpty(enclosure.getName());
					if( enclNameCol != null )enclNameCol.setValue(iDataAtRow, name);

					sno = checkForEmpty(enclosure.getSno());
					if( enclSnoCol != null ) enclSnoCol.setValue(iDataAtRow, sno);

					type = checkForEmpty(enclosure.getType());
					if( enclTypeCol != null ) enclTypeCol.setValue(iDataAtRow, type);

					// The connected flag is shown as the localized yes or no text rather than as a
					// boolean.
					if( enclConnectedCol != null ) {
						if (enclosure.getConnected())
							enclConnectedCol.setValue(iDataAtRow, VxVmCommon.resource.getText("YES_ID"));
						else
							enclConnectedCol.setValue(iDataAtRow, VxVmCommon.resource.getText("NO_ID"));
					}
			}
		}
	
		// Columns are added only after every row's values are set, in vColumns order.
		for( int i=0; i<vColumns.size(); i++ )
		    customizer.addColumn( (ObTableColumn)vColumns.elementAt(i) );

		// Widths come from the resource bundle by column key, and the name column also gets the
		// name renderer; no comparator or default sort is set here.
		int width = 0;

		if( enclNameCol != null ){
			customizer.setColumnRenderer(VxVmCommon.resource.getText("ENCL_NAME_ID"), nameCellRenderer);
			width = VxVmCommon.resource.getColumnWidth( "ENCL_NAME_ID" );
			enclNameCol.setPreferredWidth(width );
			enclNameCol.setWidth(width);
		} 

		if( enclSnoCol != null ){
			width = VxVmCommon.resource.getColumnWidth( "ENCL_SNO_ID" );
			enclSnoCol.setPreferredWidth( width );			
			enclSnoCol.setWidth(width);
		}

		if( enclTypeCol != null ){
			width = VxVmCommon.resource.getColumnWidth( "ENCL_TYPE_ID" );
			enclTypeCol.setPreferredWidth( width );			
			enclTypeCol.setWidth(width);	
		}

		if( enclConnectedCol != null ){
			width = VxVmCommon.resource.getColumnWidth( "ENCL_CONNECTED_ID" );
			enclConnectedCol.setPreferredWidth( width );			
			enclConnectedCol.setWidth(width);	
		}
	}

	/**
	 * Same rule as in the disk-group customizer: "" becomes "-", any other string is returned as
	 * is, and null is not accepted.
	 */
	private final String checkForEmpty( String data ){

		if( data.length() < 1 )
			return "-";

		return( data );
	}	

	/**
	 * Builds all four columns up front so the default branch of update has non-null columns;
	 * VxVmCommon.resource must be ready when this runs.
	 */
	private final void init(){
		vColumns = null;
		OSType = 1;
		nameCellRenderer = new NameCellRenderer();
		volumeRenderer = new VmCapacityBarRenderer();
		nameComparator = new VmCompareNumberInString();
		sizeComparator = new VmCompareSize();
		blockSize=512;
		enclNameCol = new ObTableColumn(VxVmCommon.resource.getText("ENCL_NAME_ID"));
		enclSnoCol = new ObTableColumn(VxVmCommon.resource.getText("ENCL_SNO_ID"));
		enclTypeCol = new ObTableColumn(VxVmCommon.resource.getText("ENCL_TYPE_ID"));
		enclConnectedCol = new ObTableColumn(VxVmCommon.resource.getText("ENCL_CONNECTED_ID"));
	}

	public EnclosureViewCustomizer(){
		init();
	}
}
