/*
 * The recommend-and-share calls of the server replacement (stubs/server/java/stubserver/StubServer.java):
 * a user's recommend code as a share link and the QR image of that link, which the app's scanner reads
 * back as a recharge with that code (the share answer and QR drawing serve the company's invitation too,
 * EnterpriseRoutes). The promotions of each slot and their impressions are in Routes.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class PromotionRoutes
{
	private static final String QR_IMAGE = "recommendQrCode.png";

	private PromotionRoutes()
	{
	}

	static void install(final StubServer server, final ServerState state)
	{
		// the recommend code of the user the request names: the share link and the address of its QR image
		server.route("creatRecommendShareForAndroid", call -> {
			JsonObject user = state.user(call.userId);
			if (user == null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "用户不存在");
			}
			String code = user.get("recommendCode").getAsString();
			return share(shareUrl(server, code), server.base() + "/recommend/" + code + "/" + QR_IMAGE);
		});

		// the QR image of a recommend code's share link (GET /recommend/<code>/recommendQrCode.png)
		server.route(QR_IMAGE, call -> {
			String code = folder(call);
			for (JsonObject user : state.users)
			{
				if (code.equals(user.has("recommendCode") ? user.get("recommendCode").getAsString() : null))
				{
					return qrImage(shareUrl(server, code));
				}
			}
			throw new StubServer.ApiError(StubServer.FAILED, "推荐码不存在");
		});
	}

	/** The page a scan of the QR opens: a recharge carrying the recommend code. */
	private static String shareUrl(StubServer server, String code)
	{
		return server.base() + "/wechat/recharge?recommend_code=" + code;
	}

	/** A share answer: the link and the address of its QR image. */
	static JsonObject share(String shareUrl, String qrPath)
	{
		JsonObject result = new JsonObject();
		result.addProperty("shareURL", shareUrl);
		result.addProperty("QRCodepath", qrPath);
		return result;
	}

	/** The folder a QR image is asked in (the code or company it draws). */
	static String folder(StubServer.Call call)
	{
		String[] segments = call.path.split("/");
		return segments[segments.length - 2];
	}

	static byte[] qrImage(String text) throws StubServer.ApiError
	{
		try
		{
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < matrix.getWidth(); x++)
			{
				for (int y = 0; y < matrix.getHeight(); y++)
				{
					image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		}
		catch (WriterException | IOException e)
		{
			throw new StubServer.ApiError(StubServer.FAILED, e.getMessage());
		}
	}
}
