/*
 * Unit tests for the QR code types: how BitMatrix stores and prints cells, MatrixUtil's run
 * penalty and empty-range checks, and QrCode's text form.
 */
package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import qrcodetypes.ErrorCorrectionLevel;
import qrcodetypes.Mode;
import qrcodetypes.Version;

public class QrCodeTest {

  @Test
  public void bitMatrixStoresRowsFirstAndPrints() {
    // Width 3 and height 2; bits is indexed [y][x], so setBit(0, 1) lands in bits[1][0].
    BitMatrix matrix = new BitMatrix(3, 2);
    // 257 reads back as 1, which is what a byte cast of 257 gives.
    matrix.set(2, 0, 257);
    matrix.setBit(0, 1, true);
    matrix.set(1, 1, 5);

    assertEquals(1, matrix.get(2, 0));
    assertEquals(1, matrix.bits[1][0]);
    assertEquals(0, matrix.get(0, 0));
    // The cell set to 5 prints as blank, while 0 and 1 print as digits; each cell takes two
    // characters.
    assertEquals(" 0 0 1\n 1   0\n", matrix.toString());
    matrix.setBit(0, 1, false);
    assertEquals(0, matrix.get(0, 1));
  }

  @Test
  public void rule1ScoresRunsOfFiveOrMoreInRowsAndColumns() {
    // A run of n equal cells, with n at least 5, scores 3 + (n - 5), so seven cells give 5 and six
    // give 4.
    BitMatrix matrix = new BitMatrix(7, 7);
    for (int x = 0; x < 7; x++) {
      matrix.setBit(x, 0, true);
    }
    for (int y = 1; y < 6; y++) {
      matrix.setBit(6, y, true);
    }
    // Rows: row 0 is seven 1s (5); rows 1-5 are six 0s then a 1 (4 each); row 6 is seven 0s (5).
    assertEquals(5 + 5 * 4 + 5, MatrixUtil.penaltyRule1(matrix, true));
    // Columns: columns 0-5 are a 1 then six 0s (4 each); column 6 is six 1s then a 0 (4).
    assertEquals(6 * 4 + 4, MatrixUtil.penaltyRule1(matrix, false));
  }

  @Test
  public void emptyRangesLookOnlyForOnesWithinClampedBounds() {
    // The end is exclusive and a negative start is clamped to 0, so (-5, 2) checks only 0 and 2;
    // only the value 1 counts as a one.
    byte[] row = {0, 2, 1, 0};
    assertTrue(MatrixUtil.isEmptyRange(row, -5, 2));
    assertFalse(MatrixUtil.isEmptyRange(row, 2, 99));
    assertTrue(MatrixUtil.isEmptyRange(row, 3, 3));

    byte[][] bits = {{0, 1}, {2, 0}, {0, 1}};
    // In column 1 from row 1, an end of 9 reaches bits[2][1] = 1, but an end of 2 sees only
    // bits[1][1] = 0.
    assertTrue(MatrixUtil.isEmptyColumnRange(bits, 0, -1, 9));
    assertFalse(MatrixUtil.isEmptyColumnRange(bits, 1, 1, 9));
    assertTrue(MatrixUtil.isEmptyColumnRange(bits, 1, 1, 2));
  }

  @Test
  public void qrCodePrintsItsTypesAndMatrix() {
    QrCode code = new QrCode();
    code.mode = Mode.BYTE;
    code.ecLevel = ErrorCorrectionLevel.M;
    code.version = new Version(3);
    assertEquals("<<\n mode: BYTE\n ecLevel: M\n version: 3\n maskPattern: -1\n matrix: null\n>>\n", code.toString());

    code.matrix = new BitMatrix(1, 1);
    assertTrue(code.toString().endsWith(" matrix:\n 0\n>>\n"));
  }
}
