package qa.engine.bot.model.modules;

import java.io.Serializable;

/**
 * Mutable holder of a name, a count and an example text. Nothing checks the values, so null
 * strings and negative counts are kept as given.
 */
public class Classfier implements Serializable{
    
   private static final long serialVersionUID = 1L ;
   
   private String name;
   
   private int counts;
   
   private String example;
   
   /**
    * Stores the arguments directly with no copying or validation.
    */
   public Classfier(String name, int counts, String example){
        
       this.name = name;
       this.counts = counts;
       this.example = example;
       
   }

    /**
     * 获取 name
     * @return name name
     */
    public String getName() {
        return this.name;
    }

    /**
     * 获取 counts
     * @return counts counts
     */
    public int getCounts() {
        return this.counts;
    }

    /**
     * 获取 example
     * @return example example
     */
    public String getExample() {
        return this.example;
    }

    /**
     * 设置 name
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置 counts
     * @param counts counts
     */
    public void setCounts(int counts) {
        this.counts = counts;
    }

    /**
     * 设置 example
     * @param example example
     */
    public void setExample(String example) {
        this.example = example;
    }

    /**
     * Wraps both strings in single quotes, so a null shows as 'null' and an empty string as ''.
     */
    @Override
    public String toString() {
        return "Classfier{" +
                "name='" + name + '\'' +
                ", counts=" + counts +
                ", example='" + example + '\'' +
                '}';
    }
}
