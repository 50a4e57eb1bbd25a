/*
 * One page of knowledge items, together with the total count of pageable results, assembled
 * through the Builder.
 */
package qa.engine.bot.model.knowledge;

import java.util.Iterator;
import java.util.List;

import qa.engine.bot.model.common.Page;

public class KnowledgePage implements Page<Knowledge>{

	private static final long serialVersionUID = -6627464040690366628L;

	private int total;
	
	private List<Knowledge> knowledges;
	
	/**
	 * Stores the builder's list by reference; total stays 0 when it is never set.
	 */
	public KnowledgePage(Builder builder) {
		this.total = builder.total;
		this.knowledges = builder.knowledges;
	}

	@Override
	public int getTotal() {
		return total;
	}
	
	public List<Knowledge> getKnowledges() {
		return knowledges;
	}
	
	/**
	 * Delegates to the stored list, so items come back in list order.
	 */
	@Override
	public Iterator<Knowledge> iterator() {
		return knowledges.iterator();
	}

	public static class Builder{
		
		private int total;
		
		private List<Knowledge> knowledges;
		
		public Builder total(int total){
			this.total = total;
			return this;
		}
		
		public Builder knowledges(List<Knowledge> knowledges){
			this.knowledges = knowledges;
			return this;
		}
		
		public KnowledgePage build(){
			return new KnowledgePage(this);
		}
	}
}
