/*
 * Storage contract: insert an entity and run a typed query.
 */
package unnamed;

import java.util.ArrayList;

public interface DatabaseOperator {

	/**
	 * 增加数据
	 */
	public long insert(Object entity);

	public <T> ArrayList<T> query(QueryBuilder<T> query);

}
