package vrts.ob.gui.help;

import vrts.ob.gui.core.Console;

/** Stand-in for the console's help viewer: it has no help documents, so it logs the topic asked for. */
public class VRTSHelp {
    public static void showDocument(String topic) {
        Console.log("Help requested: " + topic);
    }
}
