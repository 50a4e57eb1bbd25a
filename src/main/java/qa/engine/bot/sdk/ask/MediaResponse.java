/*
 * Turns an HTTP body and status code into a media result. On 200 the body is parsed as JSON into a
 * KnowledgeMediaModel, and its Base64 encode field is decoded into bytes and then cleared. content
 * then becomes that model serialized again. On 401 and every other code, content gets a fixed
 * message and there is no media.
 */
package qa.engine.bot.sdk.ask;

import com.google.gson.Gson;

import java.util.Base64;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import qa.engine.bot.model.KnowledgeMediaModel;

public class MediaResponse {
    private static final Log logger = LogFactory.getLog(MediaResponse.class);

    private KnowledgeMediaModel media;

    private String content;

    private int status;

    /**
     * The argument order differs from render's, which takes status first.
     */
    public MediaResponse(String response, int status) {
        render(status, response);
    }

    private void render(int status, String response) {
        this.status = status;
        // Only 200 fills media; on every other code media stays null and content ignores the body.
        if (this.status == 200) {
            this.content = response;
            parseJson(response);
            if (this.content.indexOf("?xml") > -1) {
                try {
                    parseJson(response);
                } catch (Exception e) {
                    if (logger.isErrorEnabled()) {
                        logger.error(e);
                    }

                }
            }
        } else if (this.status == 401) {
            this.content = "auth result:身份信息有误";
        } else {
            this.content = "server error";
        }

    }

    private void parseJson(String body) {
        // A body containing the no-access marker sets status 403 and is not parsed, so content
        // keeps the body and media stays null.
        if (body != null && body.contains("无访问权限")) {
            this.status = 403;
            return;
        }
        // A body that is not valid JSON makes Gson throw, and the first parseJson call in render
        // is outside any try, so the constructor then fails.
        KnowledgeMediaModel media = new Gson().fromJson(body, KnowledgeMediaModel.class);
        try {
            // Decodes the Base64 encode field into raw bytes. Malformed Base64 is
            // only logged, and mediaFile is then left unset.
            media.setMediaFile(Base64.getMimeDecoder().decode(media.getEncode()));
        } catch (IllegalArgumentException e) {
            if (logger.isErrorEnabled()) {
                logger.error(e.toString(), e);
            }

        }
        // Cleared so content carries the model without the Base64 text.
        media.setEncode("");
        this.content = new Gson().toJson(media);
        this.media = media;
    }

    public KnowledgeMediaModel getMedia() {
        return media;
    }

    public void setMedia(KnowledgeMediaModel media) {
        this.media = media;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
