// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.BarcodeType (library not served): the kinds of code to scan.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ONLY_QR_CODE
}
