/*
 * Pairs two byte arrays by reference; neither array is copied.
 */
package qrcode;

// 存放一对字节数组
final class ByteArrayPair {
  final byte[] first;
  final byte[] second;
  
  ByteArrayPair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }
}
