package app.obbefen.sokhan.db;

/**
 * One quote, a row of the "main" table. The author is stored in the title column, so it is set
 * as title and read as author.
 */
public class Sh_Flower {
    public int id;
    public String title;
    public String subject;
    public String imageAddress;
    public String content;
    public String more;
    /**
     * 1 marks a favourite and 0 not, as the favourite toggle stores it.
     */
    public int fav;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The author is kept in the title field, so there is no getTitle; this is the only getter for
     * it.
     */
    public String getAuthor() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setImageAddress(String imageAddress) {
        this.imageAddress = imageAddress;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }
}
