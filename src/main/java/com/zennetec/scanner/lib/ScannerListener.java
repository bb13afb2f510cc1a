/*
 * Marker interface with no methods; BarcodeScannerBuilder passes its instance on to the
 * BarcodeScanner it builds.
 */
package com.zennetec.scanner.lib;

public interface ScannerListener
{
}
