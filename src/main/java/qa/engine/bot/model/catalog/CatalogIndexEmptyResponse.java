/*
 * A catalog index response subtype that adds no fields of its own.
 */
package qa.engine.bot.model.catalog;

public class CatalogIndexEmptyResponse extends CatalogIndexResponse{

	private static final long serialVersionUID = -9021254160534510020L;

}
