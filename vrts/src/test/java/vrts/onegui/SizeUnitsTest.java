/*
 * Checks size strings against known block counts and the unit combo's conversions, each expected
 * value being plain arithmetic on bytes and the block size.
 */
package vrts.onegui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VDecIntTextCombo;

/** Size units: parsing and display by VNumUtil, conversion and bounds of VDecIntTextCombo. */
public class SizeUnitsTest {
    @Test
    public void sizesWithUnitLettersGiveBlocks() {
	// 10m at 512-byte blocks: 10 × 1048576 bytes / 512 = 20480.
	assertEquals(20480L, VNumUtil.sizeToLong("10m", 512));
	assertEquals(2L * 1024 * 1024, VNumUtil.sizeToLong("2G", 1024));
	assertEquals(64L, VNumUtil.sizeToLong("64s", 512));
	// A bare number, like the s suffix, counts blocks.
	assertEquals(64L, VNumUtil.sizeToLong("64", 512));
	// 1.5k is 1536 bytes, exactly 3 blocks of 512.
	assertEquals(3L, VNumUtil.sizeToLong("1.5k", 512));
	assertEquals(VNumUtil.GIGA / 512, VNumUtil.displaySizeToLong(" 1 GB ", 512));
    }

    @Test(expected = NumberFormatException.class)
    public void aSizeThatIsNoNumberIsRefused() {
	VNumUtil.sizeToLong("tenm", 512);
    }

    @Test
    public void gridDisplayPicksTheUnitOrTheLargestReached() {
	assertEquals("1.0 MB", VNumUtil.sizeToGridDisplayUnits(2048, (byte) 2, 512));
	assertEquals("512.0 KB", VNumUtil.sizeToGridDisplayUnits(1024, (byte) 1, 512));
	// 4 × 1048576 blocks × 512 bytes = 2 GiB, shown as 2.0 GB.
	assertEquals("2.0 GB", VNumUtil.sizeToGridDisplayUnits(4L * 1024 * 1024, (byte) 9, 512));
	assertEquals("0", VNumUtil.sizeToGridDisplayUnits(0, (byte) 2, 512));
	// 10240 × 512 bytes = 5 MiB, given in the short form 5m.
	assertEquals("5m", VNumUtil.sizetounits(10240, (byte) 2, 512));
    }

    @Test
    public void comboConvertsBetweenUnitsAndSectors() {
	VDecIntTextCombo combo = new VDecIntTextCombo("1", 10, VDecIntTextCombo.MB);
	// 1 MB at 512-byte sectors is 2048 sectors, or 1024 KB.
	assertEquals(2048L, combo.getSectorValue());
	assertEquals("2048s", combo.getSectorString());
	assertEquals(1024.0, combo.getKBValue(), 0.0);

	// 4096 sectors of 512 bytes are 2 MB.
	combo.setText("4096", VDecIntTextCombo.SECTORS, VDecIntTextCombo.MB);
	assertEquals("2", combo.getText());
	assertEquals(VDecIntTextCombo.MB, combo.getSelectedUnit());

	combo.setText("3", VDecIntTextCombo.GB, VDecIntTextCombo.BEST);
	assertEquals(VDecIntTextCombo.GB, combo.getSelectedUnit());
	assertEquals("3", combo.getText());

	combo.setBlockSize(1024);
	// With 1024-byte blocks the same 1 MB takes only 1024 sectors.
	combo.setText("1", VDecIntTextCombo.MB, VDecIntTextCombo.MB);
	assertEquals(1024L, combo.getSectorValue());
    }

    @Test
    public void aSetMaximumWinsOverTheText() {
	VDecIntTextCombo combo = new VDecIntTextCombo("5", 10, VDecIntTextCombo.GB);
	combo.setMaxSectorSize(1000);
	combo.setHasMax(true);
	// While hasMax is on, the 1000-sector maximum replaces the 5 GB typed; once it is off, the
	// typed 5 × 1024 × 1024 × 2 sectors come back.
	assertEquals(1000L, combo.getSectorValue());
	assertEquals("1000s", combo.getSectorString());
	combo.setHasMax(false);
	assertEquals(5L * 1024 * 1024 * 2, combo.getSectorValue());
	combo.reset();
	assertEquals(0L, combo.getSectorValue());
	assertEquals("0s", combo.getSectorString());
    }
}
