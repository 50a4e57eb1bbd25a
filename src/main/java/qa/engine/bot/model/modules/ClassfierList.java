/*
 * Groups Classfier entries under one user id. They are kept in insertion order in a copy-on-write
 * list that readers can iterate while others append.
 */
package qa.engine.bot.model.modules;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClassfierList  implements Serializable{

    private static final long serialVersionUID = 1L ;
    
    private String userId;
    
    private CopyOnWriteArrayList<Classfier> classList = new CopyOnWriteArrayList<Classfier>();
    
    public ClassfierList(String userId){
        this.userId = userId;
    }

    /**
     * 获取 userId
     * @return userId userId
     */
    public String getUserId() {
        return this.userId;
    }
    
    public void add(Classfier classfier){
        // Appends without checking for duplicates, so the same entry can appear twice.
        classList.add(classfier);
    }
    
    public int size(){
        return classList.size();
    }
    
    public Classfier get(int i){
        // An out-of-range i throws IndexOutOfBoundsException from the list.
        return classList.get(i);
    }

    /**
     * 获取 classList
     * @return classList classList
     */
    public CopyOnWriteArrayList<Classfier> getClassList() {
        // Returns the live list, so changes made through it show up in this object and in size and
        // get.
        return this.classList;
    }

    /**
     * 设置 classList
     * @param classList classList
     */
    public void setClassList(CopyOnWriteArrayList<Classfier> classList) {
        this.classList = classList;
    }

    @Override
    public String toString() {
        return "ClassfierList{" +
                "userId='" + userId + '\'' +
                ", classList=" + classList +
                '}';
    }
}
