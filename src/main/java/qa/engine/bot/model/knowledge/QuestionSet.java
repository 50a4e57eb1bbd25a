/*
 * A set of Question objects backed by a copy-on-write list, so iteration works on a snapshot while
 * other threads add. It also answers two queries over all members: whether any utterance is blank,
 * and how many questions are marked std.
 */
package qa.engine.bot.model.knowledge;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuestionSet extends AbstractSet<Question> implements Serializable {
	
	private static final long serialVersionUID = 1202117405778918274L;
	
	private final CopyOnWriteArrayList<Question> cwa = new CopyOnWriteArrayList<>();

	@Override
	public boolean add(Question q) {
		// Duplicates are judged by Question.equals, which Question does not override, so only the
		// very same instance is rejected.
		return cwa.addIfAbsent(q);
	}

	@Override
	public Iterator<Question> iterator() {
		return cwa.iterator();
	}

	@Override
	public int size() {
		return cwa.size();
	}
	
	public boolean isExistUtteranceEmpty(){
		
		if (isEmpty()) {
			return false;
		}
		
		Iterator<Question> itr = iterator();
		while (itr.hasNext()) {
			Question q = itr.next();
			if (q.isUtteranceEmpty()) {
				return true;
			}
		}
		
		return false;
	}
	
	public int existStd(){
		if (isEmpty()) {
			return 0;
		}
		
		int cnt = 0;
		
		Iterator<Question> itr = iterator();
		while (itr.hasNext()) {
			Question q = itr.next();
			if (q.getStd()) {
				cnt++;
			}
		}
		
		return cnt;
	}
	
}
