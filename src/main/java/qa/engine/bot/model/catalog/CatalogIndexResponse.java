/*
 * A serializable result of a catalog index lookup, holding a status code, a message, a catalog
 * prefix, a total and two string lists. Instances are made through the nested Builder, which seeds
 * the code and message from a Status and lets chained calls override any field. The protected
 * no-argument constructor and the setters leave the fields open to subclasses and to later
 * assignment.
 */
package qa.engine.bot.model.catalog;

import java.io.Serializable;
import java.util.List;

import qa.engine.bot.model.common.Status;

public class CatalogIndexResponse implements Serializable{

	private static final long serialVersionUID = -3811653960910459053L;

	/**
     * 状态码
     */
    private Integer status;

    /**
     * 提示
     */
    private String reminder;

    /**
     * 分类前缀
     */
    private String catalog;

    /**
     * 结果总数
     */
    private Integer total;

    /**
     * 分类
     */
    private List<String> kbFullCat;

    /**
     * 问法
     */
    private List<String> questions;

    
    /**
     * Takes both lists from the builder by reference, so later changes to a list passed to the
     * builder show through the getters.
     */
    public CatalogIndexResponse(Builder builder) {
    	this.status = builder.status;
		this.reminder = builder.reminder;
		this.catalog = builder.catalog;
		this.total = builder.total;
		this.kbFullCat = builder.kbFullCat;
		this.questions = builder.questions;
	}

	protected CatalogIndexResponse() {}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getReminder() {
		return reminder;
	}

	public void setReminder(String reminder) {
		this.reminder = reminder;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public List<String> getKbFullCat() {
		return kbFullCat;
	}

	public void setKbFullCat(List<String> kbFullCat) {
		this.kbFullCat = kbFullCat;
	}

	public List<String> getQuestions() {
		return questions;
	}

	public void setQuestions(List<String> questions) {
		this.questions = questions;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public static class Builder{
		private Integer status;
	    private String reminder;
	    private String catalog;
	    private Integer total;
	    private List<String> kbFullCat;
	    private List<String> questions;
	    
	    /**
	     * Seeds status and reminder from the given Status; a null Status throws
	     * NullPointerException when status() is called.
	     */
	    public Builder(Status status) {
	    	this.status = status.status();
			this.reminder = status.reminder();
	    }
	    
	    /**
	     * Appends detail straight after the status message with no separator. For example, C200
	     * with detail "x" yields 响应成功！x, and a null detail appends the text "null".
	     */
	    public Builder(Status status, String detail) {
	    	this.status = status.status();
			this.reminder = status.reminder() + detail;
		}
		
		public Builder status(Integer status) {
	    	this.status = status;
	    	return this;
	    }
		public Builder reminder(String reminder) {
			this.reminder = reminder;
			return this;
		}
		public Builder catalog(String catalog) {
			this.catalog = catalog;
			return this;
		}
		public Builder total(Integer total) {
			this.total = total;
			return this;
		}
		public Builder questions(List<String> questions) {
			this.questions = questions;
			return this;
		}
		public Builder kbFullCat(List<String> kbFullCat) {
			this.kbFullCat = kbFullCat;
			return this;
		}
	    public CatalogIndexResponse build() {
	        return new CatalogIndexResponse(this);
	    }

	    /**
	     * Overwrites any status and reminder set earlier with this Status's values, then builds.
	     */
	    @Deprecated
	    public CatalogIndexResponse build(Status status) {
	    	this.status = status.status();
			this.reminder = status.reminder();
	        return new CatalogIndexResponse(this);
	    }

	    /**
	     * Same as the one-argument form, but appends details directly to the message.
	     */
	    @Deprecated
	    public CatalogIndexResponse build(Status status, String details) {
	    	this.status = status.status();
			this.reminder = status.reminder() + details;
	        return new CatalogIndexResponse(this);
	    }
	}

	@Override
	public String toString() {
		return "CatalogIndexResponse [status=" + status + ", reminder=" + reminder + ", catalog=" + catalog + ", total="
				+ total + ", kbFullCat=" + kbFullCat + ", questions=" + questions + "]";
	}
}
