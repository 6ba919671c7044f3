/*
 * Options for MSDK.init; isLandScape defaults to false and sets the adapter's flag.
 */
package com.mirero.msdk.bean;

/**
 * 初始化参数
 */
public class MInitParams {
    private boolean isLandScape;

    public boolean isLandScape() {
        return isLandScape;
    }

    public void setLandScape(boolean isLandScape) {
        this.isLandScape = isLandScape;
    }
}
