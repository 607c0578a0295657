/*
 * Lays out a detail panel with an InfoPanel on top, a table view in the centre and an optional
 * legend at the bottom, and makes it printable through a TablePrinter wrapped around that view's
 * table. The constructors and changeView set the view, legend, title and icon; buildViews then
 * rebuilds the layout for a data object. Title and icon fall back to the wrapped view's own values
 * when none were given.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;

import javax.swing.JComponent;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableView;
import vrts.obguiPrint.extension.IPrintable;
import vrts.obguiPrint.extension.table.TablePrinter;

public class ContentPanel extends PaintedPanel implements IView, IPrintable {

    InfoPanel topView;
	LegendPanelRow1 legend;
    IView mView;
    String sTitle;
    Image iIcon;
    IData object;
	TablePrinter mtable;

    /**
     * Replaces the view, legend, title, icon and printer, then rebuilds the layout; the view must
     * be an ObTableView or the cast fails.
     */
    public void changeView(IData data, IView view, String title, Image icon, String r1, String r3, String r5, boolean addLegend) {
	legend = new LegendPanelRow1(r1, r3, r5);
	mView = view;
	sTitle = title;
	iIcon = icon;
	ObTable table = ((ObTableView)mView).getTable();
	
	mtable = new TablePrinter();
	mtable.setTable(table);
	mtable.setTitle(  view.getTitle());
	
        buildViews(data, addLegend);
    }
        /**
         * Like the longer form but keeps the current title and icon and uses a default legend.
         */
        public void changeView(IData data, IView view, boolean addLegend) {
	legend = new LegendPanelRow1();
	mView = view;
	ObTable table = ((ObTableView)mView).getTable();
	
	mtable=new TablePrinter();
	mtable.setTable(table);
	mtable.setTitle(  view.getTitle());
        buildViews(data, addLegend);
    }
    public String getID() { 
	return "VxVmContentPanel";
    }
    
    /**
     * Returns "Details" with no view, otherwise the given title, else the view's own title.
     */
    public String getTitle() {
        if (mView == null)        
	    return "Details";
	if (sTitle == null)        
	    return mView.getTitle();
	return sTitle;
    }
    
    public Image getIcon() { 
	if (mView == null)        
            return null;
	if (iIcon == null)        
            return mView.getIcon();
	return iIcon;
    }
    
    public JComponent getViewComponent() { 
        return this; 
    } 

    public IView getTableView() {
	return mView;
    }
    
    public boolean isPersistent() {
	return true;
    }
    
    public int getLocationPreference() {
	return 1;
    }

    /**
     * Clears and re-adds all parts, so repeated calls do not stack components; mView must already
     * be set by a constructor or changeView. The legend goes in the south only when ul is true.
     */
    public void buildViews(IData data, boolean ul){
	this.removeAll();
	object = data;
	topView.buildUI(data);
	this.setLayout(new BorderLayout());
	this.add(topView.getViewComponent(), BorderLayout.NORTH);	
	this.add(mView.getViewComponent(), BorderLayout.CENTER);	
	
	if (ul) {
	this.add(legend, BorderLayout.SOUTH); }	
    }

	 
    public boolean enablePageSetup(){
		return true;
    }
    public boolean enablePrint(){
	return true;
    }
    
    /**
     * Null until a table printer exists, as after the no-argument constructor.
     */
    public ActionListener getPageSetupActionListener(){
        if(mtable!=null)
            return mtable.getPageSetupActionListener();
        return null;
    }
    
    public Pageable getPrintDocument(){
    	if(mtable!=null)
    	    return mtable.getPrintDocument();
	else
    	    return null;
    }
    
    public IData getIDataObject(){
	return object;
    }

    private final void initFields() {

	topView = new InfoPanel();
	sTitle  = null;
	iIcon	= null;
	mtable = null;
    }

    public ContentPanel() {
        super();
		initFields();
    }

    /**
     * Only this constructor checks the view type; other views leave the panel without a printer.
     */
    public ContentPanel(IView view) {
        super();
		initFields();
		legend = new LegendPanelRow1();
		mView = view;
	    if( view instanceof ObTableView){
		ObTable table = ((ObTableView)mView).getTable();
		
		mtable = new TablePrinter();
		mtable.setTable(table);
		mtable.setTitle(  view.getTitle());
	    }
    }
    
    /**
     * A null info keeps the InfoPanel made by initFields.
     */
    public ContentPanel(IView view, InfoPanel info) {
        super();
		initFields();
		if (info != null) 
		    topView = info;
		legend = new LegendPanelRow1();
		mView = view;
		ObTable table = ((ObTableView)mView).getTable();
		
		mtable = new TablePrinter();
		mtable.setTable(table);
		mtable.setTitle(  view.getTitle());
    }
        public ContentPanel(IView view, String title, Image icon, String r1, String r3, String r5) {
        super();
	initFields();
	legend = new LegendPanelRow1(r1, r3, r5);
	mView = view;
	sTitle = title;
	iIcon = icon;
    ObTable table = ((ObTableView)mView).getTable();

    mtable = new TablePrinter();
    mtable.setTable(table);
	mtable.setTitle(  view.getTitle());
    }
}
