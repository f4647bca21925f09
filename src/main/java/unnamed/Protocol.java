package unnamed;

/** HTTP protocols by their ALPN names. */
public enum Protocol {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),
    HTTP_2("h2"),
    QUIC("quic");

    public final String text;

    Protocol(String text) {
        this.text = text;
    }
}
