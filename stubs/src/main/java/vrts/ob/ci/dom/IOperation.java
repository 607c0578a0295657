package vrts.ob.ci.dom;

/** Stand-in for the host library's operation: named values (ObjectId, InterfaceId, InputPropertySet, ...). */
public interface IOperation {
    Object getOperationValue(String name);
}
