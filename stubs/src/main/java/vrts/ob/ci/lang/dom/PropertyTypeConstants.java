package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's property type codes (the numbers the callers pass to setPropertyType). */
public interface PropertyTypeConstants {
    int BOOL = 1;
    int INT32 = 2;
    int UINT32 = 3;
    int INT64 = 4;
    int UINT64 = 5;
    int SIMPLESTRING = 6;
    int UNICODESTRING = 7;
    int GUID = 8;
    int I18N = 9;
    int PROPERTYSET = 10;
    int VXOBJID = 11;
}
