/*
 * Sort choices for catalog index requests: by catalog position or alphabetically.
 */
package qa.engine.bot.model.catalog;

public enum Order {
    /**
     * 按分类顺序
     */
    INDEX,

    /**
     * 按字典序
     */
    ALPHABET
}
