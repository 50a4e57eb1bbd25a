/*
 * A set of answers backed by a copy-on-write list, so iteration follows insertion order and each
 * iterator works on a snapshot.
 */
package qa.engine.bot.model.knowledge;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnswerSet extends AbstractSet<Answer> implements Serializable{

	private static final long serialVersionUID = 7625314982072879880L;

	private final CopyOnWriteArrayList<Answer> cwa = new CopyOnWriteArrayList<Answer>();

	/**
	 * Rejects an answer that addIfAbsent finds already present by equals. Answer inherits identity
	 * equality, so only the same instance counts as a duplicate.
	 */
	@Override
	public boolean add(Answer a) {
		return cwa.addIfAbsent(a);
	}

	@Override
	public Iterator<Answer> iterator() {
		return cwa.iterator();
	}

	@Override
	public int size() {
		return cwa.size();
	}

	/**
	 * 是否存在空值的Answer
	 * (media_type=T，并且text为空)
	 * @return
	 */
	public boolean isExistTextEmpty() {
		if(isEmpty()){
			return false;
		}
		Iterator<Answer> itr = this.iterator();
		Answer a;
		while(itr.hasNext()){
			a = itr.next();
			if(a.isTextEmpty()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 标准答案的数量
	 * @return
	 */
	public int existStdAnswerType() {
		// Counts the entries whose type string equals STD; Knowledge's create check requires
		// exactly 1.
		if(isEmpty()){
			return 0;
		}
		Iterator<Answer> itr = this.iterator();
		Answer a;
		int cnt = 0; 
		while(itr.hasNext()){
			a = itr.next();
			if(AnswerType.STD.toString().equals(a.getAnswerType())){
				cnt++;
			}
		}
		return cnt;
	}
}
