/*
 * Draws the high-score table for the mode in GameConfig.scoreMode under a row of three tab
 * buttons, and tracks which button a touch hits. The constructor derives all layout sizes from the
 * screen dimensions, builds the paints and requests a banner ad. draw reloads the scores from
 * GameDatabase on every call, writes rank, name and score in columns split by three vertical
 * lines, and highlights the record matching GameConfig.lastScore. Callers read the touched label
 * with getSelectedKey and reset it with clearSelectedKey.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class HighScoreScreen  {

    public float centerX;

    public ArrayList<Button> buttons = new ArrayList<Button>();
    private Paint linePaint;
    private Paint glowPaint;
    private Paint textPaint;
    private Paint titlePaint;
    private Paint highlightPaint;

    /**
     * Row spacing, 0.6 of a button height; row n has its baseline at rowHeight × (n + 2).
     */
    private float rowHeight;
    private float letterWidth;
    private float limitY;

    /**
     * Divider x positions at 0%, 15% and 75% of the width; lineX[1] also anchors the rank and name
     * columns.
     */
    private float[] lineX;

    private ArrayList<ScoreRecord> scores;

    private final int modeMenu = 0;
    private final int modeClassic = 1;
    private final int modeExtreme = 2;

    private GradientButton menuButton;
    private GradientButton classicButton;
    private GradientButton extremeButton;

    /**
     * Label of the last button hit; stays set until clearSelectedKey, even when later touches
     * miss.
     */
    private String selectedKey;

    public HighScoreScreen()
    {
        // For a 1300-pixel-high screen: 1040 / 13 = 80 pixels per button, so rowHeight is 48.
        float buttonSize = GameConfig.screenHeight * 0.8f / 13;
        // Eight columns: the menu tab spans columns 0-1 and the score tabs 2-4 and 5-7, filling
        // the width.
        float columnWidth = GameConfig.screenWidth / 8;

        rowHeight = buttonSize * 0.6f;
        limitY = GameConfig.screenHeight * 0.7f;

        menuButton = new GradientButton(columnWidth * 0, 0 , columnWidth * 2, buttonSize , "MAIN MENU");

        classicButton = new GradientButton(columnWidth * 2, 0, columnWidth * 3, buttonSize , "CLASSIC SCORE");

        extremeButton = new GradientButton(columnWidth * 5, 0, columnWidth * 3, buttonSize , "EXTREME SCORE");

        this.buttons.add(menuButton);
        this.buttons.add(classicButton);
        this.buttons.add(extremeButton);

        lineX = new float[3];

        lineX[0] = GameConfig.screenWidth * 0;
        lineX[1] = GameConfig.screenWidth * 0.15f;
        lineX[2] = GameConfig.screenWidth * 0.75f;
        // Runs on every construction, so each new instance loads a new banner ad.
        GameConfig.activity.loadBannerAd();

        linePaint = new Paint();
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ColorUtils.withAlpha("99", GameConfig.primaryColor));
        linePaint.setStrokeWidth(1.0f);

        glowPaint = new Paint();
        glowPaint.setDither(true);
        glowPaint.setAntiAlias(true);
        glowPaint.setColor(ColorUtils.withAlpha("66", 3664127));
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(4);
        glowPaint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(GameConfig.screenWidth * 0.042f);
        textPaint.setColor(GameConfig.primaryColor);

        letterWidth = textPaint.measureText("O");

        titlePaint = new Paint();
        titlePaint.setDither(true);
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(GameConfig.typeface);
        titlePaint.setTextSize(columnWidth * 0.85f);
        titlePaint.setColor(ColorUtils.withAlpha("ff", 3664127));
        titlePaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));

        highlightPaint = new Paint();
        highlightPaint.setDither(true);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(ColorUtils.withAlpha("66", GameConfig.primaryColor));
   }

    public void refresh()
    {

    }

    public void draw(Canvas canvas) {

        String mode = "";

        // A null or empty mode becomes classic "1" and is written back, so later frames take the
        // else branch; any value other than "1" or "2" leaves mode empty and selects no tab.
        if(GameConfig.scoreMode == null || GameConfig.scoreMode.isEmpty())
        {
            mode = "1";
            classicButton.setSelected(true);
            GameConfig.scoreMode = "1";
        }
        else
        {
            if(GameConfig.scoreMode.equals("1"))
            {
                mode = "1";
                classicButton.setSelected(true);
            }
            else if(GameConfig.scoreMode.equals("2"))
            {
                mode = "2";
                extremeButton.setSelected(true);
            }
        }

        scores = GameDatabase.getInstance(GameConfig.activity).loadScores(mode);

        centerX = GameConfig.screenWidth / 2.0f;

        canvas.drawColor(Color.BLACK);

        canvas.drawLine(lineX[0], 0, lineX[0], GameConfig.screenHeight, linePaint);
        canvas.drawLine(lineX[1], 0, lineX[1], GameConfig.screenHeight, linePaint);
        canvas.drawLine(lineX[2], 0, lineX[2], GameConfig.screenHeight, linePaint);

        for(Button b : buttons)
        {
            Bitmap bmp = b.renderBitmap(b.isSelected());

            canvas.drawBitmap(bmp, b.getX(), b.getY(), null);
        }

        if(scores != null && scores.size() > 0) {
            int i = 0;
            boolean found = false;
            boolean limitReached = false;
            for (ScoreRecord r : scores) {
                i++;
                // The first row sits at 3 row heights, below the tabs, which are 1 / 0.6 ≈ 1.67
                // row heights tall.
                float yi = rowHeight * (i + 2);

                // Rank ends one letterWidth left of lineX[1], the name starts one letterWidth
                // right of it, and the score ends one letterWidth from the right edge; letterWidth
                // is the width of "O".
                canvas.drawText(String.valueOf(i), lineX[1] - letterWidth - textPaint.measureText(String.valueOf(i)), yi, textPaint);
                canvas.drawText(r.getName(), lineX[1] + letterWidth, yi, textPaint);
                canvas.drawText(r.getFormattedScore(), GameConfig.screenWidth - letterWidth - textPaint.measureText(r.getFormattedScore()), yi, textPaint);

                // lastScore is scaled down by 1000 before the match, so a lastScore of 12000
                // matches a score of 12; the translucent fill goes over the row's text.
                if(r.getScore() == GameConfig.lastScore / 1000f)
                {
                    canvas.drawRect(0, yi - rowHeight * 0.7f, GameConfig.screenWidth, yi + rowHeight * 0.3f, highlightPaint);
                    found = true;
                }

                // limitY is 0.7 × 13 / 0.48 ≈ 18.96 row heights on any screen, so row 17, at 19
                // row heights, is still drawn, then the loop stops with i = 17.
                if(yi >= limitY)
                {
                    limitReached = true;
                    break;
                }
            }

            // when every score fit on screen the extra row starts over at the top
            if(!limitReached)
            {
                i = 0;
            }

            // the last score was not among the shown rows: show it on the row below them
            if(!found)
            {
                // If all rows fit, every record was checked without a match and the search draws
                // nothing; otherwise a match past the limit lands at row i + 1, e.g. row 18 at 20
                // row heights.
                i = i + 1;
                float yi = rowHeight * (i + 2);

                for(int k = 0; k < scores.size(); k++)
                {
                    ScoreRecord r = scores.get(k);
                    if(r.getScore() == GameConfig.lastScore / 1000f)
                    {
                        // Rank comes from the list position k + 1, not from i, so the extra row
                        // shows the record's real place.
                        String rank = String.valueOf(k + 1);
                        canvas.drawText(rank, lineX[1] - letterWidth - textPaint.measureText(rank), yi, textPaint);
                        canvas.drawText(r.getName(), lineX[1] + letterWidth, yi, textPaint);
                        canvas.drawText(r.getFormattedScore(), GameConfig.screenWidth - letterWidth - textPaint.measureText(r.getFormattedScore()), yi, textPaint);
                        canvas.drawRect(0, yi - rowHeight * 0.7f, GameConfig.screenWidth, yi + rowHeight * 0.3f, highlightPaint);
                        break;
                    }
                }
            }
        }

        canvas.save();
    }

    public void setTitle(String string)
    {
    }

    /**
     * Each button is hit-tested against its own rectangle: the hit one is selected and its label
     * kept, others deselected; a miss on all keeps the old selectedKey.
     */
    public void handleTouch(float x, float y) {
        for(Button b : buttons)
        {
            RectF bounds = new RectF();
            bounds.left = b.getX();
            bounds.top = b.getY();
            bounds.right = b.getX() + b.getWidth();
            bounds.bottom = b.getY() + b.getHeight();
            if(bounds != null && bounds.contains(x, y))
            {
                b.setSelected(true);
                selectedKey = b.getLabel();
            }
            else
            {
                b.setSelected(false);
            }
        }
    }

    public void clearSelection()
    {
        for(Button b : buttons)
        {
            b.setSelected(false);
        }
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public void clearSelectedKey() {
        selectedKey = null;
    }
}
