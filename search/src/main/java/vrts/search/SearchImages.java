/*
 * Loads the small and large search icons from the images folder next to this class on the class
 * path.
 */
package vrts.search;

import javax.swing.ImageIcon;

public class SearchImages {
    public ImageIcon SEARCH;
    public ImageIcon SEARCH_LARGE;

    private final void initFields() {
	SEARCH = new ImageIcon(getClass().getResource("images/searchIcon_16.gif"));
	SEARCH_LARGE = new ImageIcon(getClass().getResource("images/searchIcon_32.gif"));
    }

    public SearchImages() {
	initFields();
    }
}
