/*
 * Plain holder for one score entry as read from and written to the database, with a helper that
 * formats the score as text.
 */
package unnamed;

public class ScoreRecord {
    private String name;
    private String type;
    private float score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getScore() {
        return score;

    }

    public String getFormattedScore() {
        // If ColorUtils.formatSeconds throws, this placeholder is returned instead.
        String scoreString = "#.##";
        try {
            scoreString = ColorUtils.formatSeconds(score);
        } catch (Exception e) {

        }
        return scoreString;
    }

    public void setScore(float score) {
        this.score = score;
    }

}
