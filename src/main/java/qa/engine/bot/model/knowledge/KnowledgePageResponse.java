/*
 * An SDK reply carrying a status code, a message and a KnowledgePage payload. The Builder starts
 * from a Status and can attach the page either at construction or later through data. getData
 * narrows the interface's Page type to KnowledgePage.
 */
package qa.engine.bot.model.knowledge;

import qa.engine.bot.model.common.Page;
import qa.engine.bot.model.common.SDKResponse;
import qa.engine.bot.model.common.Status;

public class KnowledgePageResponse implements SDKResponse<Page<Knowledge>>{

	private static final long serialVersionUID = 3349602761573421169L;

	/**
     * 状态码
     */
    private Integer status;

    /**
     * 提示
     */
    private String reminder;

    private KnowledgePage data;

    /**
     * The builder's page field, named knowledges, becomes the data payload; it stays null for
     * replies built without a page.
     */
    public KnowledgePageResponse(Builder builder) {
        this.status = builder.status;
        this.reminder = builder.reminder;
        this.data = builder.knowledges;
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
	public KnowledgePage getData() {
		return data;
	}

	public static class Builder {
        private Integer status;
        private String reminder;
        private KnowledgePage knowledges;

        public Builder(Status status) {
            this.status = status.status();
            this.reminder = status.reminder();
        }

        /**
         * Appends detail to the status message with no separator; for example, C500 plus "timeout"
         * gives 服务器异常！timeout.
         */
        public Builder(Status status, String detail) {
            this.status = status.status();
            this.reminder = status.reminder() + detail;
        }
        
        /**
         * Delegates to the single-status constructor, then attaches the page.
         */
        public Builder(Status status, KnowledgePage knowledges) {
            this(status);
            this.knowledges = knowledges;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder reminder(String reminder) {
            this.reminder = reminder;
            return this;
        }

        public Builder data(KnowledgePage knowledges) {
            this.knowledges = knowledges;
            return this;
        }
        public KnowledgePageResponse build() {
            return new KnowledgePageResponse(this);
        }
    }
}
