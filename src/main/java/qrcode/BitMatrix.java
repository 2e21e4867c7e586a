/*
 * Stores a width-by-height grid of byte cells row by row, so every accessor indexes bits[y][x]
 * with x as the column. Cells usually hold 1 or 0, and toString prints any other value as a blank.
 */
package qrcode;

// 二维码编码结果
public final class BitMatrix {

  // 每项表示一位，第一个表示高度坐标
  final byte[][] bits;

  // 矩阵宽度
  public final int width;

  // 矩阵高度
  public final int height;

  public BitMatrix(int width, int height) {
    this.bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  // 左上角为原点
  // 第一个参数为横坐标
  // 第二个参数为纵坐标
  public final byte get(int x, int y) {
    return bits[y][x];
  }

  // 把点(x, y)的值设为b
  public final void set(int x, int y, int b) {
    // The int is cast to a byte, so only its low 8 bits are kept: 257 stores 1.
    bits[y][x] = (byte) b;
  }
  
  // 把点(x, y)的值设为1或0
  public final void setBit(int x, int y, boolean val) {
    bits[y][x] = (byte) (val ? 1 : 0);
  }

  @Override
  public final String toString() {
    // 宽为宽度的两倍加一个换行
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int i = 0; i < height; i += 1) {
      // 为了减少寻址，先取行
      byte[] bitsY = bits[i];
      for (int j = 0; j < width; j += 1) {
        switch (bitsY[j]) {
          case 1:  result.append(" 1"); break;
          case 0: result.append(" 0"); break;
          default: result.append("  "); break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
