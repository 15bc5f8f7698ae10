/*
 * Draws one cell of a sprite sheet, stretched to this node's size. frameIndices lists the grid
 * cells in play order, and currentFrame is a counter that wraps through that list. The cell's
 * column and row come from its number and the column count. Each cell spans the node's width and
 * height divided by gridDivisor, measured in sheet pixels. Scales other than 1, including negative
 * ones for mirroring, use a temporary canvas matrix.
 */
package ndt.rcode.engine.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import ndt.rcode.core.Group;

public class FrameAnimNode extends Group {
    
    private Bitmap sheet;
    /**
     * Must be set before getCurrentFrame, getFrameCount or drawing, or those calls throw.
     */
    private int[] frameIndices;
    private int gridDivisor = 1;
    /**
     * nextFrame raises it without limit; getCurrentFrame reduces it modulo the list length when it
     * is read.
     */
    private int currentFrame = 0;
    /**
     * Only stored; drawing works out the row from columns instead.
     */
    private int rows = 0;
    private int columns = 0;
    private float scaleX = 1;
    private float scaleY = 1;

    public int getFrameCount() {
        return frameIndices.length;
    }

    public int getRows() {
        return rows;
    }

    public void nextFrame() {
        // SpriteNode.onFrame calls this on each timed tick of a stage that has frames.
        ++currentFrame;
    }

    public int getCurrentFrame() {
        // For example, indices {4,5,6} with currentFrame 7 give 7 % 3 = 1, which selects cell 5.
        return frameIndices[currentFrame % frameIndices.length];
    }

    protected void setColumns(int columns) {
        this.columns = columns;
    }

    public int getColumns() {
        return columns;
    }

    public void setCurrentFrame(int frame) {
        // Sets the raw counter, not a position in frameIndices; SpriteNode resets it to 0 when a
        // stage is entered.
        currentFrame = frame;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public void setScaleY(float scale) {
        scaleY = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int getGridDivisor() {
        return gridDivisor;
    }

    public void setGridDivisor(int divisor) {
        // Must be nonzero; each cell is this fraction of the node's width and height.
        this.gridDivisor = divisor;
    }

    public void setBitmap(Bitmap bitmap) {
        this.sheet = bitmap;
    }

    public Bitmap getBitmap() {
        return sheet;
    }

    public int[] getFrameIndices() {
        return frameIndices;
    }

    @Override
    public void drawChildren(Canvas g) {
        int x = 0;
        int y = 0;
        // Turns the cell number into a grid position: with 4 columns, cell 6 is column 2, row 1.
        // columns must be set above zero first, or this divides by zero.
        int col = this.getCurrentFrame() % columns;
        int row = this.getCurrentFrame() / columns;
        // At scale 1 on both axes, the cell is drawn directly without touching the canvas matrix.
        if (scaleY == 1 & (scaleX == 1)) {

            Bitmap frame = sheet;
            // The source cell: with width 200 and gridDivisor 4, column 2 spans x from 100 to 150.
            Rect region = new Rect(getWidthInt() / gridDivisor * col,
                    getHeightInt() / gridDivisor * row,
                    (col + 1)
                    * (getWidthInt() / gridDivisor),
                    (row + 1)
                    * (getHeightInt() / gridDivisor));
            // The whole node is the destination, so the cell is stretched to fill it.
            Rect dest = new Rect(0, 0, getWidthInt(),
                    getHeightInt());
            g.drawBitmap(frame, region, dest, null);
        } else {
            // Saved before the shifts below, so restoring it undoes them as well.
            Matrix m = g.getMatrix();
            if (scaleX < 0) {
                // A negative scale mirrors about the left or top edge, and shifting by the scaled
                // size keeps the image inside the node. For example, scaleX -1 on width 80 shifts
                // by 80, so x from 0 to 80 maps to 80 down to 0.
                g.translate(-scaleX * getWidth(), 0);
            }
            if (scaleY < 0) {
                g.translate(0, -scaleY * getHeight());
            }

            // Canvas.getMatrix returns a copy, so changing m2 leaves the canvas as it is until
            // setMatrix.
            Matrix m2 = g.getMatrix();
            // Scales about x and y, which are both 0, the node's origin.
            m2.preScale(scaleX, scaleY, x, y);

            g.setMatrix(m2);

            Bitmap frame = sheet;
            // Multiplies before dividing, unlike the unscaled branch. With width 210, gridDivisor
            // 4 and column 1 this gives 52 to 105, where the unscaled branch gives 52 to 104.
            Rect region = new Rect(getWidthInt()
                    * col / gridDivisor,
                    getHeightInt()
                    * row / gridDivisor,
                    (col + 1)
                    * getWidthInt()
                    / gridDivisor,
                    (row + 1)
                    * getHeightInt()
                    / gridDivisor);
            Rect dest = new Rect(0, 0, getWidthInt(),
                    getHeightInt());
            g.drawBitmap(frame, region, dest, null);

            // Restores the saved matrix, the translations for negative scale included.
            g.setMatrix(m);
        }
    }

    public void setFrameIndices(int[] frameIndices) {
        this.frameIndices = frameIndices;
    }

    protected void setRows(int rows) {
        this.rows = rows;
    }
}
