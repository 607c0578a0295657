/*
 * Holds a final reference to the SysDiskViewCustomizer passed to its constructor.
 */
package vrts.sysdisk.ce;

final class  SysDiskViewCustomizer$1
{
    final SysDiskViewCustomizer owner;

    SysDiskViewCustomizer$1(SysDiskViewCustomizer customizer)
    {

        super();
        owner = customizer;
    }
}
