/*
 * Holds the 50 number tiles of a play field and draws a 5x5 grid from them. Numbers 1–25 and 26–50
 * are shuffled separately and laid on the same 25 cells, low tiles in the first half of the list
 * and high tiles in the second. Each frame draw shows, per cell, the low tile until the game's
 * current number has passed it, then the high tile. shuffleTiles, draw, onPress and onRelease all
 * synchronize on the tiles list, so a reshuffle on release does not interleave with drawing or
 * hit-testing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class GameBoard {
    /**
     * Tile chosen by onPress to be drawn highlighted on the next draw, which then clears it.
     */
    public Button pendingTile;
    private ArrayList<Integer> topNumbers;
    private ArrayList<Integer> bottomNumbers;
    private String lastValue;
    private float cellWidth=0, cellHeight=0;
    private ArrayList<PulseButton> tiles;
    /**
     * Set true by onPress on any hit; nothing in this class resets it.
     */
    public boolean selected;

    public GameBoard(){
        newBoard();
    }

    public void newBoard(){
        Log.d("kns","newBoard");
        topNumbers = new ArrayList<>();
        bottomNumbers = new ArrayList<>();
        tiles = new ArrayList<PulseButton>();
        int elemTotal = 5;

        // The space below playHeight is split into five rows and the width into five columns, then
        // both take the larger value so cells are square. E.g. 100 and 200 both become 200.
        cellHeight = (GameConfig.screenHeight - GameConfig.playHeight)
                / (elemTotal * 1.0f);
        cellWidth = GameConfig.screenWidth / (elemTotal * 1.0f);
        if (cellHeight < cellWidth) {
            cellHeight = cellWidth;
        } else {
            cellWidth = cellHeight;
        }


        // Entry i holds i+1 in topNumbers and i+26 in bottomNumbers, e.g. 1 and 26 for i = 0.
        for (int i = 0; i < 25; i ++){
            topNumbers.add(i + 1);
            bottomNumbers.add((i + 1) + 25);
        }
        shuffleTiles();
    }

    /**
     * Rebuilds all 50 tiles from freshly shuffled lists. Index 5*i+j is column i, row j+1, so the
     * top row stays free for the HUD, and tiles k and k+25 share a cell.
     */
    public void shuffleTiles(){
        synchronized (tiles) {
            tiles.clear();
            Collections.shuffle(topNumbers);
            Collections.shuffle(bottomNumbers);
            int index = 0;
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                    float x = cellWidth * i;
                    float y = cellHeight * (j + 1);

                    PulseButton cellButton = new PulseButton(x, y, cellWidth, cellHeight, String.valueOf(topNumbers.get(index)));
                    tiles.add(cellButton);
                    index++;
                }
            }
            index = 0;
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                    float x = cellWidth * i;
                    float y = cellHeight * (j + 1);

                    PulseButton cellButton = new PulseButton(x, y, cellWidth, cellHeight, String.valueOf(bottomNumbers.get(index)));
                    tiles.add(cellButton);
                    index++;
                }
            }
        }
    }

    public void draw(Canvas canvas) {
        synchronized (tiles) {
            // Walks the 25 cells. With currentNumber 8, a cell whose low tile is 5 shows its high
            // tile, say 31, while a cell whose low tile is 12 still shows 12.
            for (int i = 0; i < (tiles.size() / 2); i++) {
                int topNumber = Integer.parseInt(tiles.get(i).getLabel().trim());
                PulseButton btn;
                if (GameConfig.currentNumber <= topNumber) {
                    btn = tiles.get(i);
                }
                else {
                    btn = tiles.get(i + 25);
                    if (Integer.parseInt(btn.getLabel().trim()) < GameConfig.currentNumber) {
                        // we clicked on this cell previously
                        btn.setLabel("0");
                    }
                }
                //pulse
                if (Integer.parseInt(btn.getLabel().trim()) == GameConfig.currentNumber
                        && GameConfig.levelTimeMillis >= 3000) {
                    // hint
                    btn.setPulseEnabled(true);
                }
                else {
                    btn.setPulseEnabled(false);
                }
                canvas.drawBitmap(btn.renderBitmap(btn.isSelected()), btn.getX(), btn.getY(), null);
                // Because this check is inside the loop, pendingTile is drawn once, right after
                // the first cell, and then cleared.
                if (pendingTile != null){
                    pendingTile.setSelected(true);
                    canvas.drawBitmap(pendingTile.renderBitmap(true), pendingTile.getX(), pendingTile.getY(), null);
                    pendingTile = null;
                }
            }
        }
    }

    /**
     * All 50 tiles are tested, so a touch inside a cell hits both its low and its high tile. They
     * land in buttons in list order, low first.
     */
    public void onPress(float x, float y) {
        PulseButton[] buttons = new PulseButton[2];
        int count=0;
        synchronized (tiles) {

            for (int i = 0; i < tiles.size(); i++) {
                PulseButton elem = tiles.get(i);

                RectF bounds = new RectF();
                bounds.left = elem.getX();
                bounds.top = elem.getY();
                bounds.right = elem.getX() + elem.getWidth();
                bounds.bottom = elem.getY() + elem.getHeight();

                if (bounds != null && bounds.contains(x, y)) {

                    lastValue = elem.getLabel();
                    int tileNumber = Integer.parseInt(lastValue);
                    buttons[count] = elem;
                    count++;
                    selected = true;
                    elem.setPulsing(true);
                    elem.setSelected(true);
                    // Tiles at or below currentNumber are blanked and recorded as currentStep;
                    // higher tiles are only marked selected.
                    if (tileNumber <= GameConfig.currentNumber) {
                        elem.setLabel("0");
                        GameConfig.currentStep = Integer.parseInt(lastValue);
                    }

                } else {

                    elem.setSelected(false);

                }
            }
            // Up to 25 the touched cell's low tile becomes pendingTile, above that its high tile;
            // on a miss both slots are null, so nothing is pending.
            if (GameConfig.currentNumber <= 25){
                pendingTile = buttons[0];
            } else {
                pendingTile = buttons[1];
            }
        }
    }


    /**
     * Clears selection and pulsing on every tile. When GameConfig.mode equals "2" the board is
     * also reshuffled on each release.
     */
    public void onRelease() {
        synchronized (tiles) {
            for (Button elem : tiles) {
                elem.setSelected(false);
                elem.setPulsing(false);
            }
            if (GameConfig.mode.equals("2")){
                shuffleTiles();
            }
        }
    }
}
