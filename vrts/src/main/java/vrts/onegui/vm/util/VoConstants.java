package vrts.onegui.vm.util;

import vrts.ob.gui.core.Environment;
import vrts.util.resource.VLocalizedResource;

/** Constants shared by the widget library: its own texts. */
public class VoConstants {
    public static final VLocalizedResource guiLocalizedResource =
	new VLocalizedResource(Environment.getCurrentLocale(), "VoGuiResource", VoConstants.class.getClassLoader());
}
