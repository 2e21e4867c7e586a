/*
 * Holds static scans over a BitMatrix: a penalty for long runs of equal cells in rows or columns,
 * and checks that a stretch of a row or column has no cell equal to 1, any other value counting as
 * empty.
 */
package qrcode;

final class MatrixUtil {

  // 规则1：对连续5个及以上同色点进行惩罚
  // 返回对所有行（参数为true）或列（参数为false）进行扫描计算的惩罚点
  static int penaltyRule1(BitMatrix matrix, boolean isHorizontal) {

    // 获取了下二维码的尺寸，供两种情况使用
    int nLines          = isHorizontal ? matrix.height : matrix.width;
    int nItemsPerLine   = isHorizontal ? matrix.width  : matrix.height;

    // bits引用
    byte[][] bits = matrix.bits;

    // cur是具体某个点的值
    // prev存前一个点的值
    // streakLength 是同一个颜色点的连续出现次数
    byte cur, prev;
    int streakLength;

    // 保存总惩罚值
    int penalty = 0;

    // 外层循环对每行进行扫描
    for (int l = 0; l < nLines; l += 1) {
      // 从每一行开始状态被置为-1，长度为0
      prev = -1;
      streakLength = 0;
      // 内层循环对行中每项进行扫描
      for (int rem = 0; rem < nItemsPerLine; rem += 1) {
        cur = isHorizontal ? bits[l][rem] : bits[rem][l];

        // 与前一个颜色一致，就不改变状态
        // 如果颜色变换，就更新状态
        if (cur == prev) {
          streakLength += 1;
        } else {

          // 对前一串同一颜色的点进行惩罚
          if (streakLength >= 5) {
            // A run of 5 scores 3 and each extra cell adds 1, so a run of 7 adds 5.
            penalty += streakLength - 5 + 3;
          }

          prev = cur;
          streakLength = 1;
        }

      }

      // 到了一行结尾，重新再判断一次，然后再为行的扫描准备状态
      if (streakLength >= 5) {
        // The last run of a line never meets a change, so it is scored here; a line ending in six
        // equal cells adds 4.
        penalty += streakLength - 5 + 3;
      }

    }
    return penalty;
  }


  // 检测一行中第from个到to个之间是否没有值为1的点
  static boolean isEmptyRange(byte[] bitsY, int from, int to) {
    // 限制了范围，防止越界
    from = Math.max(from, 0);
    // The range is half open and clamped: from -2 to 30 on a row of 21 checks indexes 0 to 20.
    to = Math.min(to, bitsY.length);

    // 只要发现了颜色为1的点就直接判定不为空
    for (int i = from; i < to; i += 1) {
      if (bitsY[i] == 1) {
        return false;
      }
    }

    // 否则表示，扫描中没有1
    return true;
  }

  // 检测第columnX列中第from个到to个之间是否没有值为1的点
  static boolean isEmptyColumnRange(byte[][] bits, int columnX, int from, int to) {
    // 限制范围，准备开始
    from = Math.max(from, 0);
    to = Math.min(to, bits.length);

    for (int i = from; i < to; i += 1) {
      // Only the row range is clamped; columnX must already be a valid column.
      if (bits[i][columnX] == 1) {
        return false;
      }
    }

    return true;
  }

}
