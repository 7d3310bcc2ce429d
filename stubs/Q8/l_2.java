// Stands in for a merged static holder of renamed helpers: the exchange auction-result mapper and kotlin.ResultKt.throwOnFailure (Java: Kotlin code cannot reach the raw Result form)
package Q8;

import auction.AuctionResult;
import auction.AuctionResultMapper;
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;

public final class l_2 {
    public static ImpressionLevelData c(AuctionResult auctionResult) {
        return AuctionResultMapper.INSTANCE.toImpressionLevelData(auctionResult);
    }

    public static void Y(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
