/*
 * Carries a classifier result as a status code, reminder text and a ClassfierList payload, and
 * implements SDKResponse through its getters. Objects are made through the nested Builder, which
 * can start from a Status, a list, or both. A Status supplies both the numeric code and its
 * reminder text. Setters allow changing any field after build.
 */
package qa.engine.bot.model.modules;

import qa.engine.bot.model.common.SDKResponse;
import qa.engine.bot.model.common.Status;

public class ClassfierResponse  implements SDKResponse<ClassfierList> {
    
    private static final long serialVersionUID = 1L ;
    
    private Integer status;
    
    private String reminder;
    
    /**
     * Filled from the builder's classfierList and returned by getData.
     */
    private ClassfierList data;
    
    private ClassfierResponse(Builder build){
        this.status = build.status;
        this.reminder = build.reminder;
        this.data = build.classfierList;
    }
    
    public static class Builder {
        
        private Integer status;
        
        private String reminder;
        
        private ClassfierList classfierList;
        
        
        /**
         * Copies code and reminder out of the Status at once; a null status throws
         * NullPointerException here.
         */
        public Builder(Status status){
            this.status = status.status();
            this.reminder = status.reminder();
        }
        
        /**
         * Leaves status and reminder null until status() or reminder() is called.
         */
        public Builder(ClassfierList classfierList){
            this.classfierList = classfierList;
        }

        public Builder(Status status, ClassfierList classfierList){
            this(status);
            this.classfierList = classfierList;
        }
        
        /**
         * Overwrites any reminder set earlier, so call reminder() after this to keep custom text.
         */
        public Builder status(Status status){
            this.status = status.status();
            this.reminder = status.reminder();
            return this;
        }
        
        public Builder classfierList(ClassfierList classfiers){
            this.classfierList = classfiers;
            return this;
        }
        
        public Builder reminder(String reminder){
            this.reminder = reminder;
            return this;
        }
        
        /**
         * Reads the builder's fields once; setting them again afterwards does not change responses
         * already built.
         */
        public ClassfierResponse build(){
            return new ClassfierResponse(this);
        }
        
    }

    /**
     * 获取 status
     * 
     * @return status status
     */
    @Override
    public Integer getStatus() {
        return this.status;
    }

    /**
     * 获取 reminder
     * 
     * @return reminder reminder
     */
    @Override
    public String getReminder() {
        return this.reminder;
    }

    /**
     * 获取 data
     * 
     * @return data data
     */
    @Override
    public ClassfierList getData() {
        return this.data;
    }

    /**
     * 设置 status
     * 
     * @param status status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 设置 reminder
     * 
     * @param reminder reminder
     */
    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    /**
     * 设置 data
     * 
     * @param data data
     */
    public void setData(ClassfierList data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ClassfierResponse{" +
                "status=" + status +
                ", reminder='" + reminder + '\'' +
                ", data=" + data +
                '}';
    }
}
