/*
 * Collects an encoding's mode, error correction level, version, mask pattern and resulting matrix
 * in package-visible fields, with the mask starting at -1 until set; toString prints them between
 * << and >> and writes matrix: null when no matrix exists.
 */
package qrcode;

import qrcodetypes.ErrorCorrectionLevel;
import qrcodetypes.Mode;
import qrcodetypes.Version;

public final class QrCode {

  // 数据压缩模式
  Mode mode;

  // 错误纠正等级
  ErrorCorrectionLevel ecLevel;

  // 版本号
  Version version;

  // 数据掩码
  int maskPattern = -1;

  // 矩阵输出
  public BitMatrix matrix;

  public QrCode() {}
  
  @Override
  public final String toString() {

    // 拼装了下所有要打印的内容
    StringBuilder result = new StringBuilder(200);
    result.append("<<\n");
    result.append(" mode: ");
    result.append(mode);
    result.append("\n ecLevel: ");
    result.append(ecLevel);
    result.append("\n version: ");
    result.append(version);
    result.append("\n maskPattern: ");
    result.append(maskPattern);
    
    if (matrix == null) {
      result.append("\n matrix: null\n");
    } else {
      result.append("\n matrix:\n");
      result.append(matrix);
    }
    result.append(">>\n");
    return result.toString();
  }
}
