package vrts.util.resource;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;

/**
 * Each resource value holds up to four "|"-separated fields: text|mnemonic|accelerator|width. For
 * example, "Open|O|control O|40" gives text "Open", mnemonic 'O', KeyStroke "control O" and width
 * 40. StringTokenizer skips empty fields, so "Open||control O" moves the accelerator into the
 * mnemonic's place.
 */
public class VLocalizedResource {

    private Locale locale;
    private Locale utilized_locale;
    private String pkgName;
    private String baseName;
    private String default_baseName;
    private ResourceBundle resource;
    private ClassLoader classloader;
    private boolean showResourceErrors;
    /**
     * Shared scratch buffer for error messages. It is cleared with setLength(0) before each use.
     */
    StringBuffer sb;

    /** Returns the text contained in the resource files based on the given key.<br>
        If the string can't be found an error is reported that reads:<br>
        String identified by key: 'key' not found in 'fileName_language.properties'<br>
        (also shown in a dialog when resource errors are to be shown)
        <br>and the key value will be returned<br>
    **/

    public String getText(String key) {
        if (resource != null) {
            String tmpString = "";
            try {
                tmpString = resource.getString(key);
                // Quotes are trimmed before splitting, so a quoted value keeps all its fields.
                tmpString = trimQuotes(tmpString);
                StringTokenizer st = new StringTokenizer(tmpString, "|", false);
                // Only the first field is the text. A value that is empty or only "|" throws
                // NoSuchElementException and is reported as not found.
                tmpString = st.nextToken();
                return tmpString;
            } catch (MissingResourceException mre) {
              // The dialog is extra. Bug.fail reports the missing key in both branches.
              if (showResourceErrors) {
                sb.setLength(0);
                sb.append("String identified by key: '").append(key).append("' not found in '");
                sb.append(baseName).append("_").append(locale.getLanguage()).append(".properties").append("'");
                VOptionPane.showMessageDialog(null, sb.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                Bug.fail (sb.toString());
              } else {
                Bug.fail (new StringBuffer().append("String identified by key: '").append(key).append("' not found in '").
                         append(baseName).append('_').append(locale.getLanguage()).append(".properties'").toString());
              }
              // The key itself is used in place of the missing text.
              return key;
            } catch (NoSuchElementException nsee) {
              if (showResourceErrors) {
                sb.setLength(0);
                sb.append("String identified by key: '").append(key).append("' not found in '");
                sb.append(baseName).append("_").append(locale.getLanguage()).append(".properties").append("'");
                VOptionPane.showMessageDialog(null, sb.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                Bug.fail (sb.toString());
              } else {
                Bug.fail (new StringBuffer().append("String identified by key: '").append(key).append("' not found in '").
                  append(baseName).append('_').append(locale.getLanguage()).append(".properties'").toString());
              }
              return key;
            }
        } else {
            // If no bundle could be loaded, every text lookup returns this fixed string.
            return "ERROR Resource not initialized!";
        }
    }

    /** Returns the mnemonic contained in the resource files based on the given key.<br>
        If the string can't be found an error is reported that reads:<br>
        String identified by key: 'key' not found in 'fileName_language.properties'<br>
        (also shown in a dialog when resource errors are to be shown)
        <br>and 'space' will be returned.<br>
        When choosing a mnemonic, make sure it is part of the string it represents.<br>
        **/
    public char getMnemonic(String key) {

        char mnemonic = ' ';
        if (resource != null) {
            String tmpString = "";
            try {
                tmpString = resource.getString(key);
                tmpString = trimQuotes(tmpString);
                StringTokenizer st = new StringTokenizer(tmpString, "|", false);
                tmpString = st.nextToken();
                tmpString = st.nextToken();
                // Only the first character of the second field is used, so "Open|Op" gives 'O'.
                mnemonic = tmpString.charAt(0);
            } catch (MissingResourceException mre) {
              if (showResourceErrors) {
                sb.setLength(0);
                sb.append("String identified by key: '").append(key).append("' not found in '");
                sb.append(baseName).append("_").append(locale.getLanguage()).append(".properties").append("'");
                VOptionPane.showMessageDialog(null, sb.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                Bug.fail (sb.toString());
              } else {
                Bug.fail (new StringBuffer().append("String identified by key: '").append(key).append("' not found in '").
                  append(baseName).append('_').append(locale.getLanguage()).append(".properties'").toString());
              }
              // 0x20 is the same space as the default mnemonic.
              return 0x20;
            } catch (NoSuchElementException nsee) {
              // This is reached when the key exists but has fewer than two fields.
              if (showResourceErrors) {
                sb.setLength(0);
                sb.append("Mnemonic identified by key: '").append(key).append("' not found in '");
                sb.append(baseName).append("_").append(locale.getLanguage()).append(".properties").append("'");
                VOptionPane.showMessageDialog(null, sb.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                Bug.fail (sb.toString());
              } else {
                Bug.fail (new StringBuffer().append("Mnemonic identified by key: '").append(key).append("' not found in '").
                        append(baseName).append('_').append(locale.getLanguage()).append(".properties'").toString());
              }
              return 0x20;
            }
        }
        // With no bundle this returns ' ' without reporting any error.
        return mnemonic;
    }

    /** Returns the accelerator contained in the resource files based on the given key.<br>
        If the string can't be found an error is reported that reads:<br>
        String identified by key: 'key' not found in 'fileName_language.properties'<br>
        (also shown in a dialog when resource errors are to be shown)
        <br>and a null value will be returned.<br>
        The resulting KeyStroke appears in the menu item.<br>
        **/
    public KeyStroke getAccelerator(String key) {
        KeyStroke result = null;
        if (resource != null) {
            String tmpString = "";
            try {
                tmpString = resource.getString(key);
                tmpString = trimQuotes(tmpString);
                StringTokenizer st = new StringTokenizer(tmpString, "|", false);
                tmpString = st.nextToken();
                tmpString = st.nextToken();
                tmpString = st.nextToken();
                // KeyStroke.getKeyStroke returns null for text it cannot parse, so result can be
                // null with no error reported.
                result = KeyStroke.getKeyStroke(tmpString);
            } catch (MissingResourceException mre) {
              if (showResourceErrors) {
                sb.setLength(0);
                sb.append("String identified by key: '").append(key).append("' not found in '");
                sb.append(baseName).append("_").append(locale.getLanguage()).append(".properties").append("'");
                VOptionPane.showMessageDialog(null, sb.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                Bug.fail (sb.toString());
              } else {
                Bug.fail (new StringBuffer().append("String identified by key: '").append(key).append("' not found in '").
                        append(baseName).append('_').append(locale.getLanguage()).append(".properties'").toString());
              }
              return null;
            } catch (NoSuchElementException nsee) {
              if (showResourceErrors) {
                sb.setLength(0);
                sb.append("Accelerator identified by key: '").append(key).append("' not found in '");
                sb.append(baseName).append("_").append(locale.getLanguage()).append(".properties").append("'");
                VOptionPane.showMessageDialog(null, sb.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                Bug.fail (sb.toString());
              } else {
                Bug.fail (new StringBuffer().append("Accelerator identified by key: '").append(key).append("' not found in '").
                        append(baseName).append('_').append(locale.getLanguage()).append(".properties'").toString());
              }
              return null;
            }
        }
        return result;
    }

    /** Returns the column width contained in the resource files based on the given key.<br>
     *  If the string can't be found an error is reported that reads:<br>
     *  String identified by key: 'key' not found in 'fileName_language.properties'<br>
     *  (also shown in a dialog when resource errors are to be shown)
     *  <br>and a default value of 25 will be returned.<br>
     **/
    public int getColumnWidth(String key) {
      int columnWidth = 25;  // default column width is 25
      if (resource != null) {
          String tmpString = "";
          try {
              tmpString = resource.getString(key);
              tmpString = trimQuotes(tmpString);
              StringTokenizer st = new StringTokenizer(tmpString, "|", false);
              tmpString = st.nextToken();
              tmpString = st.nextToken();
              tmpString = st.nextToken();
              tmpString = st.nextToken();
              try {
                // A non-numeric fourth field silently falls back to 25. Only a missing field is
                // reported.
                columnWidth = (new Integer(tmpString)).intValue();
              } catch (NumberFormatException nfe) {
                columnWidth = 25;
              }
          } catch (MissingResourceException mre) {
            if (showResourceErrors) {
              sb.setLength(0);
              sb.append("String identified by key: '").append(key).append("' not found in '");
              sb.append(baseName).append("_").append(locale.getLanguage()).append(".properties").append("'");
              VOptionPane.showMessageDialog(null, sb.toString(), "Error", JOptionPane.ERROR_MESSAGE);
              Bug.fail (sb.toString());
            } else {
              Bug.fail (new StringBuffer().append("String identified by key: '").append(key).append("' not found in '").
                      append(baseName).append('_').append(locale.getLanguage()).append(".properties'").toString());
            }
            return columnWidth;
          } catch (NoSuchElementException nsee) {
            if (showResourceErrors) {
              sb.setLength(0);
              sb.append("Column width identified by key: '").append(key).append("' not found in '");
              sb.append(baseName).append("_").append(locale.getLanguage()).append(".properties").append("'");
              VOptionPane.showMessageDialog(null, sb.toString(), "Error", JOptionPane.ERROR_MESSAGE);
              Bug.fail (sb.toString());
            } else {
              Bug.fail (new StringBuffer().append("Column width identified by key: '").append(key).append("' not found in '").
                      append(baseName).append('_').append(locale.getLanguage()).append(".properties'").toString());
            }
            return columnWidth;
          }
      }
      return columnWidth;
    }

    /** 
     * @exclude
     **/
    public String getString(String key) {
        return getText(key);
    }

    private final void initResourceBundle() {
      try {
        // Tries the language bundle first, then the English bundle. If both fail, resource stays
        // null and every getter returns its default.
        resource = ResourceBundle.getBundle(baseName, locale, classloader);
        // Records the locale that actually loaded. It stays null if neither bundle loads.
        utilized_locale = locale;
      } catch (MissingResourceException mre) {
        StringBuffer tmpsb = new StringBuffer();
        tmpsb.setLength(0);
        tmpsb.append("Resource Bundle '").append(baseName);
        tmpsb.append("_").append(locale.getLanguage());
        tmpsb.append(".properties' not found.");
        Bug.warn (tmpsb.toString());
        Bug.warn ("Using english resources.");
        try {
          resource = ResourceBundle.getBundle(default_baseName, Locale.ENGLISH, classloader);
          utilized_locale = Locale.ENGLISH;
        } catch (MissingResourceException mre2) {
          tmpsb.append("Resource Bundle '").append(baseName);
          tmpsb.append("_en").append(".properties' not found.");
          if (showResourceErrors) {
            VOptionPane.showMessageDialog(null, tmpsb.toString(), "Error", JOptionPane.ERROR_MESSAGE);
          }
          Bug.fail (tmpsb.toString());
          resource = null;
        }
      }
    }

    /** Strips each value from the quotes that can be read in the resource files to initiate
        the value, but can't be stored, due to MessageFormat issues.
        **/
    private final String trimQuotes(String value) {
        // Strips only a matching pair around the whole value. "\"Open\"" becomes Open, while
        // "\"Open'" is left unchanged.
        if (value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length()-1);
        }
        if (value.startsWith("'") && value.endsWith("'")) {
            return value.substring(1, value.length()-1);
        }
        return value;
    }

    public Locale getUtilizedLocale() {
      return utilized_locale;
    }

    /**
     * After cleanup resource is null, so the getters behave as if no bundle had loaded and never
     * touch the cleared fields.
     */
    public void cleanup() {
        locale = null;
        pkgName = null;
        baseName = null;
        default_baseName = null;
        resource = null;
        classloader = null;
        sb = null;
    }

    /**
     * Must run before the constructors build the names, because they read pkgName. The
     * constructors then overwrite locale, baseName and default_baseName.
     */
    private final void initDefaults() {
        // set the default values
        locale = Locale.getDefault();
        pkgName = "vrts.resource.";
        baseName = "vrts.resource.en.VmResourceBundle";
        default_baseName = "vrts.resource.en.VmResourceBundle";
        sb = new StringBuffer();
    }

    /**
     * This constructor creates a new locale specific resource.
     * The full baseName is built by prepending the pkgName to the language of the
     * locale used and appending it to the baseName ie.
     * "vrts.resource."+locale.getLanguage()+"."+baseName
     */
    public VLocalizedResource(Locale locale, String baseName) {
        // set the default values
        initDefaults();
        // set the values given in the arguments.
        this.locale = locale;
        // For a French locale and baseName "MyBundle", this gives "vrts.resource.fr.MyBundle". The
        // fallback on the next line is "vrts.resource.en.MyBundle".
        this.baseName = new StringBuffer().append(pkgName).append(this.locale.getLanguage()).append('.').append(baseName).toString();
        this.default_baseName = new StringBuffer().append(pkgName).append("en.").append(baseName).toString();
        // Use the classloader of this class.
        this.classloader = getClass().getClassLoader();
        // now build the bundle
        initResourceBundle();

        // Try to read a system variable to understand if we have to show error messages.
        Properties vrtsProperties = new Properties(System.getProperties());
        String vrtsShowResourceErrors = "false";
        // In debug mode errors are shown unless vrts.showResourceErrors is set to something other
        // than "true". Outside debug mode they are shown only if it is set to "true".
        if (Environment.getDebug()) {
            vrtsShowResourceErrors = vrtsProperties.getProperty("vrts.showResourceErrors", "true");
        } else {
            vrtsShowResourceErrors = vrtsProperties.getProperty("vrts.showResourceErrors", "false");
        }
        // new Boolean treats any text other than "true" (ignoring case) as false. This is set
        // after initResourceBundle, so a bundle failure while constructing never shows a dialog,
        // only Bug.fail.
        showResourceErrors = new Boolean(vrtsShowResourceErrors).booleanValue();        
    }

    /**
     * Same as the other constructor, but bundles are loaded through the given class loader instead
     * of this class's loader.
     */
    public VLocalizedResource(Locale locale, String baseName, ClassLoader classloader) {
        // set the default values
        initDefaults();
        // set the values given in the arguments.
        this.locale = locale;
        this.baseName = new StringBuffer().append(pkgName).append(this.locale.getLanguage()).append('.').append(baseName).toString();
        this.default_baseName = new StringBuffer().append(pkgName).append("en.").append(baseName).toString();
        this.classloader = classloader;
        // now build the bundle
        initResourceBundle();

        // Try to read a system variable to understand if we have to show error messages.
        Properties vrtsProperties = new Properties(System.getProperties());
        String vrtsShowResourceErrors = "false";
        if (Environment.getDebug()) {
            vrtsShowResourceErrors = vrtsProperties.getProperty("vrts.showResourceErrors", "true");
        } else {
            vrtsShowResourceErrors = vrtsProperties.getProperty("vrts.showResourceErrors", "false");
        }
        showResourceErrors = new Boolean(vrtsShowResourceErrors).booleanValue();        
    }

}
