/*
 * Wraps a version number unchanged; toString gives its decimal digits, so 7 prints as "7".
 */
package qrcodetypes;

// 版本号，1 到 40
public final class Version {

  private final int versionNumber;

  public Version(int versionNumber) {
    this.versionNumber = versionNumber;
  }

  @Override
  public String toString() {
    return String.valueOf(versionNumber);
  }
}
