/*
 * Result of BarcodeScannerBuilder.build. It keeps the builder, so callers reach the detector,
 * camera source and display settings through getBuilder. It also holds the listener handed over at
 * build time.
 */
package com.zennetec.scanner.lib;

public class BarcodeScanner {

    private ScannerListener listener;
    protected final BarcodeScannerBuilder builder;

    public BarcodeScanner(BarcodeScannerBuilder builder) {
        this.builder = builder;
    }

    public BarcodeScannerBuilder getBuilder() {
        return this.builder;
    }

    public void setListener(ScannerListener listener) {
        this.listener = listener;
    }

}
