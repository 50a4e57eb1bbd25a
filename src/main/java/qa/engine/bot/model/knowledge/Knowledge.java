/*
 * A knowledge item that ties a catalog to a question set and an answer set, with an optional id.
 * Two validators check it for create and for update. Each returns the first failing check as a
 * KnowledgeResponse built from a DialogStatus code, or null when every check passes, so callers
 * must treat null as success.
 */
package qa.engine.bot.model.knowledge;

import java.io.Serializable;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import qa.engine.bot.model.common.DialogStatus;

public class Knowledge implements Serializable{

	private static final long serialVersionUID = -2912568596534213853L;

	private String id;
	
	private Catalog catalog;

    private QuestionSet questionSet;

    private AnswerSet answerSet;

    /**
     * The protected empty constructor and the public setters allow building without the Builder;
     * every field may then stay null.
     */
    protected Knowledge() {}

    public Knowledge(Builder builder) {
        this.id = builder.id;
        this.catalog = builder.catalog;
        this.answerSet = builder.answerSet;
        this.questionSet = builder.questionSet;
    }

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Catalog getCatalog() {
        return catalog;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    public QuestionSet getQuestionSet() {
        return questionSet;
    }

    public void setQuestionSet(QuestionSet questionSet) {
        this.questionSet = questionSet;
    }

    public AnswerSet getAnswerSet() {
        return answerSet;
    }

    public void setAnswerSet(AnswerSet answerSet) {
        this.answerSet = answerSet;
    }

    public static long getSerialversionuid() {
		return serialVersionUID;
	}
    
	/**
	 * 知识的合法性验证(新增)
	 * @return
	 */
    public KnowledgeResponse createValidate() {
		// Create needs a catalog name but does not check the id. isEmpty rejects only null and "",
		// so a whitespace-only name passes.
		if(null == this.catalog || 
				StringUtils.isEmpty(this.catalog.getName())){
            return new KnowledgeResponse.Builder(DialogStatus.C11001).build();
        }
		// CollectionUtils.isEmpty treats a null set like an empty one, so both yield C11002; the
		// answer check below works the same way.
		if(CollectionUtils.isEmpty(this.questionSet)){
			return new KnowledgeResponse.Builder(DialogStatus.C11002).build();
		}
		if(CollectionUtils.isEmpty(this.answerSet)){
			return new KnowledgeResponse.Builder(DialogStatus.C11003).build();
		}
		if(this.questionSet.isExistUtteranceEmpty()){
			return new KnowledgeResponse.Builder(DialogStatus.C11004).build();
		}
		if(this.answerSet.isExistTextEmpty()){
			return new KnowledgeResponse.Builder(DialogStatus.C11005).build();
		}
		// Exactly one standard question and exactly one standard answer are required. Zero or two
		// of either fails; for example, two STD answers give C11007.
		if(this.questionSet.existStd() != 1){
			return new KnowledgeResponse.Builder(DialogStatus.C11006).build();
		}
		if(this.answerSet.existStdAnswerType() != 1){
			return new KnowledgeResponse.Builder(DialogStatus.C11007).build();
		}
		// The per-answer checks stop at the first bad answer, and for each answer the type check
		// runs before the media check.
		for(Answer a : this.answerSet){
			if(!a.isAnswerTypeValidated()){
				return new KnowledgeResponse.Builder(DialogStatus.C11011).build();
			}
			if(!a.isMediaTyepValidated()){
				return new KnowledgeResponse.Builder(DialogStatus.C11012).build();
			}
		}
        return null;
    }

	/**
	 * 知识的合法性验证(编辑)
	 * @return
	 */
	public KnowledgeResponse updateValidate() {
		// Update identifies items by id: the knowledge id and the catalog id must both be present,
		// while the catalog name is not checked.
		if(StringUtils.isBlank(this.id)){
			return new KnowledgeResponse.Builder(DialogStatus.C11018).build();
		}
		if(null == this.catalog || 
				StringUtils.isEmpty(this.catalog.getId())){
			return new KnowledgeResponse.Builder(DialogStatus.C11020).build();
		}
		// Either set may be left out on update, but not both.
		if(CollectionUtils.isEmpty(this.questionSet) && 
					CollectionUtils.isEmpty(this.answerSet)){
				return new KnowledgeResponse.Builder(DialogStatus.C11015).build();
			}
		if(CollectionUtils.isNotEmpty(this.questionSet)){
			if(this.questionSet.isExistUtteranceEmpty()){
				return new KnowledgeResponse.Builder(DialogStatus.C11004).build();
			}
		}
		if(CollectionUtils.isNotEmpty(this.answerSet)){
			if(this.answerSet.isExistTextEmpty()){
				return new KnowledgeResponse.Builder(DialogStatus.C11005).build();
			}
		}
		// Every question and answer supplied for an update must carry its own id. Unlike create,
		// update does not check the counts of standard entries.
		if(CollectionUtils.isNotEmpty(this.questionSet)){
			for(Question q : this.questionSet){
				if(StringUtils.isBlank(q.getId())){
					return new KnowledgeResponse.Builder(DialogStatus.C11016).build();
				}
			}
		}
		if(CollectionUtils.isNotEmpty(this.answerSet)){
			for(Answer a : this.answerSet){
				if(StringUtils.isBlank(a.getId())){
					return new KnowledgeResponse.Builder(DialogStatus.C11017).build();
				}
			}
		}
		return null;
	}

	public static class Builder {
    	
    	private String id;
    	
        private Catalog catalog;

        private QuestionSet questionSet;

        private AnswerSet answerSet;

        public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder catalog(Catalog catalog) {
            this.catalog = catalog;
            return this;
        }

        public Builder questionSet(QuestionSet questionSet) {
            this.questionSet = questionSet;
            return this;
        }

        public Builder answerSet(AnswerSet answerSet) {
            this.answerSet = answerSet;
            return this;
        }

        public Knowledge build() {
            return new Knowledge(this);
        }
    }

	@Override
	public String toString() {
		return "Knowledge [catalog=" + catalog + ", questionSet=" + questionSet + ", answerSet=" + answerSet + "]";
	}
}
