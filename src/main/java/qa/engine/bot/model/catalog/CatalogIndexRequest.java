/*
 * An immutable request that carries the credentials and the backend address, plus paging, ordering
 * and filter options stored through the inherited extract-request setters. Callers create it only
 * through the nested Builder. The Builder's constructor requires the key, secret and address, and
 * fills defaults for the optional values.
 */
package qa.engine.bot.model.catalog;

public class CatalogIndexRequest extends CatalogIndexExtractRequest {

	private static final long serialVersionUID = 44969386599234496L;

    /**
     * APPKEY
     */
    private final String appKey;

    /**
     * APPSECRET
     */
    private final String appSecret;

    /**
     * 后端地址
     */
    private final String url;

    /**
     * Copies the builder once. The credentials go into final fields and the other options go to
     * the superclass setters, so catalog arrives as null unless the builder set it.
     */
    private CatalogIndexRequest(Builder builder) {
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.url = builder.url;
        super.setCatalog(builder.catalog);
        super.setStart(builder.start);
        super.setLimit(builder.limit);
        super.setStdQues(builder.stdQues);
        super.setOrder(builder.order);
    }

	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public String getUrl() {
		return url;
	}

	public static class Builder {
        private final String appKey;
        private final String appSecret;
        private final String url;
        private String catalog;
        private Boolean stdQues;
        private Order order;
        private Integer start;
        private Integer limit;

        public Builder catalog(String catalog) {
            this.catalog = catalog;
            return this;
        }

        public Builder stdQues(Boolean stdQues) {
            this.stdQues = stdQues;
            return this;
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder start(Integer start) {
            this.start = start;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        /**
         * The required values go in the constructor. With no further calls, a request asks for 10
         * entries from offset 0 in alphabetical order, with stdQues false.
         */
        public Builder(String appKey, String appSecret, String url) {
            this.appKey = appKey;
            this.appSecret = appSecret;
            this.url = url;
            this.stdQues = false;// default
            this.order = Order.ALPHABET;// default
            this.start = 0;// default
            this.limit = 10;// default
        }

        public CatalogIndexRequest build() {
            return new CatalogIndexRequest(this);
        }
    }
}
