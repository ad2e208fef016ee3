/*
 * Checks an RSA signature inside a result string and reports 2 when it is valid, 1 for a sign type
 * other than RSA or a failed check, and 0 when any parsing step throws.
 */
package unnamed;

import org.json.JSONObject;

public class SignedResultVerifier {
	String signedResult;

	public SignedResultVerifier(String result) {
		this.signedResult = result;
	}

	public int verifySignature() {
		try {
			String resultStr = DialogHelper.parseParams(this.signedResult, ";")
					.getString("result");
			// The result value is wrapped in quotes, and the signed content is everything before
			// "&sign_type="; e.g. a=1&sign_type="RSA"&sign="xyz" signs a=1, and the quotes are
			// stripped from the type and signature.
			String unquoted = resultStr.substring(1, resultStr.length() - 1);
			String signedContent = unquoted.substring(0, unquoted
					.indexOf("&sign_type="));
			JSONObject signParams = DialogHelper.parseParams(unquoted, "&");
			String signType = signParams.getString("sign_type").replace("\"",
					"");
			String signature = signParams.getString("sign")
					.replace("\"", "");
			if ((!signType.equalsIgnoreCase("RSA"))
					|| (!RsaSigner.verify(
							signedContent, signature, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLpqPxGhwlv163Eu1Bc2ICMlLfpLMDwhZyk1uZ cAT8xQ/nENda+sgp4gs5bbanI/DyS3jlN/4hWx376sXFiOuSqp1ywV9d+LzvGPIa9HRtpo+QZUFa gF1ju3cQ+uo+ZIJtlSjTpbkIKvApHv5w8D5wnW5miOr6mPxH8B+8xbUIAwIDAQAB")))
				return 1;
			return 2;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}
}
