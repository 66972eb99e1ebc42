// Stand-in for the com.macrofocus.common model API, which no registry serves: a small working replacement.
package com.macrofocus.common.format;

public interface CPFormat<E> {
    String formatHtml(E value, boolean html);

    E parse(String text) throws ParsingException;

    class ParsingException extends Exception {
        public ParsingException(String message) {
            super(message);
        }
    }
}
