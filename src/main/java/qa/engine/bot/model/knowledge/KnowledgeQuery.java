/*
 * A paging window for knowledge listings, built with a start offset and a limit through the
 * Builder.
 */
package qa.engine.bot.model.knowledge;

import qa.engine.bot.model.common.Query;

public class KnowledgeQuery implements Query<Knowledge>{

	private static final long serialVersionUID = 2573179783802503385L;
	
	private int start;
	
	private int limit;
	
	/**
	 * The protected empty constructor leaves start and limit at 0.
	 */
	protected KnowledgeQuery() {}

	public KnowledgeQuery(Builder builder) {
		this.start = builder.start;
		this.limit = builder.limit;
	}

	@Override
	public int getStart() {
		return start;
	}

	@Override
	public int getLimit() {
		return limit;
	}
	
	public static class Builder {
		
		/**
		 * By default the query asks for the first 10 items from start 0; the builder does not
		 * reject negative or zero values.
		 */
		private int start = 0;
		
		private int limit = 10;
		
		public Builder (){}
		
		public Builder start(int start) {
			this.start = start;
			return this;
		}
		
		public Builder limit(int limit) {
			this.limit = limit;
	    	return this;
	    }
		
		public KnowledgeQuery build(){
			return new KnowledgeQuery(this);
		}
	}
}
