/*
 * Plain serializable bean for one similar-question match. It exposes score, kwId, title, kbFullCat
 * and titleWordList through getters and setters that do no checks, and toString lists every field.
 */
package qa.engine.bot.model.similarityQuestion;

import java.io.Serializable;
import java.util.List;

public class Answer implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, not a number, so comparing or ranking scores needs parsing first.
     */
    private String score;

    private String kwId;

    private String title;

    private List<String> kbFullCat;

    private List<String> titleWordList;

    

    public String getScore() {
        return score;
    }



    public void setScore(String score) {
        this.score = score;
    }



    public String getKwId() {
        return kwId;
    }



    public void setKwId(String kwId) {
        this.kwId = kwId;
    }



    public String getTitle() {
        return title;
    }



    public void setTitle(String title) {
        this.title = title;
    }



    public List<String> getKbFullCat() {
        return kbFullCat;
    }



    /**
     * Stores the given list reference, so later changes to that list show through this object;
     * setTitleWordList behaves the same way.
     */
    public void setKbFullCat(List<String> kbFullCat) {
        this.kbFullCat = kbFullCat;
    }



    public List<String> getTitleWordList() {
        return titleWordList;
    }



    public void setTitleWordList(List<String> titleWordList) {
        this.titleWordList = titleWordList;
    }



    public static long getSerialversionuid() {
        return serialVersionUID;
    }



    @Override
    public String toString() {
        // Null fields print as the word null.
        return "Answer [score=" + score + ", kwId=" + kwId + ", title=" + title + ", kbFullCat=" + kbFullCat + ", titleWordList=" + titleWordList + "]";
    }

    

}
