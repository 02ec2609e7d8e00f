/*
 * Holds one on-screen rectangle described by a layout array and maps it to screen coordinates. The
 * constructor fixes the unscaled edges, possibly narrowing them first. getScaledRect applies
 * scale, offset, a committed pan and an in-progress drag, and caches the result until
 * setScaleAndOffset, setPan or setDelta clears that cache.
 */
package com.jalnolix.enjoymame.controls;

import android.graphics.Rect;

import com.jalnolix.enjoymame.MAME4all;

public class DisplayArea {
    private int left, top, right, bottom;

    private int layoutType;
    private int layoutVariant;

    private float scaleX = 1f;
    private float scaleY = 1f;
    private int offsetX = 0;
    private int offsetY = 0;

    private int dragX = 0;
    private int dragY = 0;

    private int panX = 0;
    private int panY = 0;

    private Rect cachedRect = null;
    private Rect baseRect = null;

    private MAME4all emulator = null;

    public DisplayArea(int[] layout, MAME4all emulator) {
        this.emulator = emulator;
        // The array is read as type, variant, left, top, width, height, and the narrowing below
        // writes back into it, so the caller's array changes too.
        this.layoutType = layout[0];
        this.layoutVariant = layout[1];

        // narrow variants 4 and 5 of layout type 2 by 18% of their width
        if (layoutType == 2 && emulator.getPrefs().isNarrowLayout()) {
            if (layoutVariant == 4) {
                layout[4] = (int) (layout[4] - layout[4] * 0.18f);
            }
            // Variant 5 moves the left edge in by the amount removed, keeping the right edge:
            // width 200 gives left+36 and width 164, so the right edge stays at left+200.
            if (layoutVariant == 5) {
                layout[2] = (int) (layout[2] + layout[4] * 0.18f);
                layout[4] = (int) (layout[4] - layout[4] * 0.18f);
            }
        }

        left = layout[2];
        top = layout[3];
        right = left + layout[4];
        bottom = top + layout[5];
    }

    public void setScaleAndOffset(float horizScale, float vertScale, int offsetX, int offsetY) {
        this.scaleX = horizScale;
        this.scaleY = vertScale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        cachedRect = null;
    }

    public void setPan(int x, int y) {
        this.panX = x;
        this.panY = y;
        this.dragX = 0;
        this.dragY = 0;
        cachedRect = null;

    }

    public void setDelta(int dx, int dy) {
        this.dragX = dx;
        this.dragY = dy;
        cachedRect = null;
    }

    /**
     * The cached rectangle stays valid here because pan plus drag keeps the same sum.
     */
    public void applyDelta() {

        panX += dragX;
        panY += dragY;
        dragX = 0;
        dragY = 0;

    }

    public Rect getScaledRect() {
        if (cachedRect == null) {
            // Edges are scaled, truncated to int, then shifted; left 100 with scaleX 1.5, offsetX
            // 10, panX 20 and dragX 5 gives 150+10+20+5 = 185.
            Rect cr = new Rect((int) (left * scaleX) + offsetX + panX + dragX, (int) (top * scaleY) + offsetY + panY + dragY, (int) (right * scaleX) + offsetX + panX + dragX, (int) (bottom * scaleY) + offsetY + panY + dragY);
            cachedRect = cr;
        }
        return cachedRect;
    }

    /**
     * Built once from the unscaled edges, which never change after construction.
     */
    protected Rect getBaseRect() {
        if (baseRect == null) {
            baseRect = new Rect(left, top, right, bottom);
        }
        return baseRect;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getLayoutVariant() {
        return layoutVariant;
    }

    public int getDeltaX() {
        return dragX;
    }

    public int getDeltaY() {
        return dragY;
    }

    public int getPanX() {
        return panX;
    }

    public int getPanY() {
        return panY;
    }

}
