/*
 * Lists four data encoding modes, each a plain constant with no fields.
 */
package qrcodetypes;

// 数据压缩模式
public enum Mode {
  NUMERIC, ALPHANUMERIC, BYTE, KANJI
}
