/*
 * An SDK reply for a single knowledge item, with a status code, a message and an optional
 * Knowledge payload. Knowledge validation returns instances built from a DialogStatus with no
 * payload. The public no-argument constructor and the setters allow filling the fields directly
 * instead of through the Builder.
 */
package qa.engine.bot.model.knowledge;

import qa.engine.bot.model.common.SDKResponse;
import qa.engine.bot.model.common.Status;

public class KnowledgeResponse implements SDKResponse<Knowledge>{

	private static final long serialVersionUID = -564482700189534270L;

	/**
     * 状态码
     */
    private Integer status;

    /**
     * 提示
     */
    private String reminder;

    private Knowledge data;

    public KnowledgeResponse() {}

    private KnowledgeResponse(Builder builder) {
        this.status = builder.status;
        this.reminder = builder.reminder;
        this.data = builder.knowledge;
    }
    
    public void setStatus(Integer status) {
		this.status = status;
	}

	public void setReminder(String reminder) {
		this.reminder = reminder;
	}

	public void setData(Knowledge knowledge) {
		this.data = knowledge;
	}
	
	@Override
	public Integer getStatus() {
		return status;
	}

	@Override
	public String getReminder() {
		return reminder;
	}

	@Override
	public Knowledge getData() {
		return data;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public static class Builder {
        private Integer status;
        private String reminder;
        private Knowledge knowledge;

        public Builder(Status status) {
            this.status = status.status();
            this.reminder = status.reminder();
        }

        /**
         * Concatenates detail right after the status message, so a null detail adds the text
         * "null".
         */
        public Builder(Status status, String detail) {
            this.status = status.status();
            this.reminder = status.reminder() + detail;
		}
        
        /**
         * Chains to the single-status constructor, then sets the payload.
         */
        public Builder(Status status, Knowledge knowledge) {
            this(status);
            this.knowledge = knowledge;
        }
		
		/**
		 * The chained setters override what the constructor took from the Status; for example,
		 * calling status after Builder(DialogStatus.C200) replaces 200.
		 */
		public Builder status(Integer status) {
	    	this.status = status;
	    	return this;
	    }
		public Builder reminder(String reminder) {
			this.reminder = reminder;
			return this;
		}
		public Builder knowledge(Knowledge knowledge) {
			this.knowledge = knowledge;
			return this;
		}
        public KnowledgeResponse build() {
            return new KnowledgeResponse(this);
        }
    }
}
