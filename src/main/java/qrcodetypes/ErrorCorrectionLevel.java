package qrcodetypes;

// 纠错等级：约可恢复 7%、15%、25%、30% 的码字
public enum ErrorCorrectionLevel {
  L, M, Q, H
}
